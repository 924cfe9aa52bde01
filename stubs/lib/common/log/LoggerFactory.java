/* Stand-in for the outside library lib.common (no registry serves it): only the members this project calls. */
package lib.common.log;

/**
 * Hands out the logger of a name.
 */
public class LoggerFactory {

	public Logger getLogger(String name) {
		return new Logger(name);
	}

}
