/* Stand-in for the outside library lib.common (no registry serves it): only the members this project calls. */
package lib.common.io;

/**
 * Thrown when data cannot be read or converted.
 */
public class DataException extends Exception {

	public DataException(String message) {
		super(message);
	}

}
