/* Stand-in for the outside library lib.common (no registry serves it): only the members this project calls. */
package lib.common.net.stream.decode;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.zip.CRC32;

/**
 * Decodes one frame: body length (4 bytes, little-endian), body, CRC-32 of the body (4 bytes, little-endian).
 */
public class Decoder {

	private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

	private final ByteArrayOutputStream frame = new ByteArrayOutputStream();

	public void feed(byte[] data) {
		pending.write(data, 0, data.length);
	}

	/** @return the count of bytes fed and not yet processed */
	public int pending() {
		return pending.size();
	}

	/** processes count pending bytes; @return the body bytes among them */
	public byte[] process(int count) {
		byte[] data = pending.toByteArray();
		int done = bodyRead();
		pending.reset();
		pending.write(data, count, data.length - count);
		frame.write(data, 0, count);
		return frame.size() < 4 ? new byte[0] : Arrays.copyOfRange(frame.toByteArray(), 4 + done, 4 + bodyRead());
	}

	public boolean isComplete() {
		return frame.size() >= 4 && frame.size() >= 8 + (long) length();
	}

	public boolean isValid() {
		if (!isComplete() || length() < 0)
			return false;
		CRC32 crc = new CRC32();
		crc.update(frame.toByteArray(), 4, length());
		return (int) crc.getValue() == word(4 + length());
	}

	public byte[] getBody() {
		return Arrays.copyOfRange(frame.toByteArray(), 4, 4 + bodyRead());
	}

	private int length() {
		return word(0);
	}

	private int bodyRead() {
		return frame.size() < 4 ? 0 : Math.max(0, Math.min(frame.size() - 4, length()));
	}

	private int word(int offset) {
		return ByteBuffer.wrap(frame.toByteArray(), offset, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
	}

}
