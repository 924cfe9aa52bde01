/* Stand-in for the outside library lib.common (no registry serves it): only the members this project calls. */
package lib.common.net.stream;

/**
 * Two-way byte channel: bytes received from the peer, bytes read to be sent.
 */
public interface Channel {

	void receive(byte[] src) throws StreamException;

	byte[] read(int count) throws StreamException;

	boolean isReady();

	boolean isDone();

}
