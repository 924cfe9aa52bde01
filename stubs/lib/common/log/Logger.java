/* Stand-in for the outside library lib.common (no registry serves it): only the members this project calls. */
package lib.common.log;

/**
 * Writes messages of one named source through java.util.logging.
 */
public class Logger {

	private final java.util.logging.Logger target;

	public Logger(String name) {
		target = java.util.logging.Logger.getLogger(name);
	}

	public void warn(String message) {
		target.warning(message);
	}

	public void info(String message) {
		target.info(message);
	}

}
