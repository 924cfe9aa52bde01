/* Stand-in for the outside library lib.common (no registry serves it): only the members this project calls. */
package lib.common.net.stream;

/**
 * Thrown when a stream cannot be encoded, decoded or driven.
 */
public class StreamException extends Exception {

	public StreamException(String message) {
		super(message);
	}

	public StreamException(String message, Throwable cause) {
		super(message, cause);
	}

}
