/* Stand-in for the outside library lib.common (no registry serves it): only the members this project calls. */
package lib.common.net.stream.header;

import lib.common.net.stream.StreamException;

/**
 * A fixed-size header with a sequence number.
 */
public interface Header {

	long getSequence();

	void setSequence(long sequence);

	byte[] encode() throws StreamException;

	void decode(byte[] data) throws StreamException;

	int size();

}
