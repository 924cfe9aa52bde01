package app.net.header;

import app.util.ByteUtils;
import lib.common.net.stream.header.Header;
import lib.common.net.stream.StreamException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class IntPairHeader implements Header {

	private static String errorMessage;

	/* decode the error message */
	static {
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 28;
					break;
				case 1:
					key = 115;
					break;
				case 2:
					key = 124;
					break;
				case 3:
					key = 111;
					break;
				default:
					key = 85;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		errorMessage = new String(chars).intern();
	}

	private int code;

	private long sequence;

	private int count;

	public IntPairHeader() {
		
	}
	
	/**
	 * @return the code
	 */
	public int getCode() {
		return code;
	}
	
	/**
	 * @param code the code to set
	 */
	public void setCode(int code) {
		this.code = code;
	}

	@Override
	public long getSequence() {
		return sequence;
	}

	@Override
	public void setSequence(long sequence) {
		this.sequence = sequence;
	}

	/**
	 * @return the count
	 */
	public int getCount() {
		return count;
	}
	
	/**
	 * @param count the count to set
	 */
	public void setCount(int count) {
		this.count = count;
	}

	/* (non-Javadoc)
	 * @see Header#encode()
	 */
	@Override
	public byte[] encode() throws StreamException {
		/* allocate a temporary buffer within correct capacity */
		ByteArrayOutputStream b = new ByteArrayOutputStream(16);

		/* convert code and count */
		byte[] c = ByteUtils.intToBytes(code);
		byte[] k = ByteUtils.intToBytes(count);

		/* write code and count as bytes */
		b.write(c, 0, c.length);
		b.write(k, 0, k.length);

		/* return the buffer content */
		return b.toByteArray();

	}

	/* (non-Javadoc)
	 * @see Header#decode(byte[])
	 */
	@Override
	public void decode(byte[] data) throws StreamException {
		/* allocate an input stream to get data and read all bytes */
		ByteArrayInputStream b = new ByteArrayInputStream(data);
		if (b.available() != 8) {
			throw new StreamException(errorMessage);
		}

		/* allocate single buffers */
		byte[] code = new byte[4];
		byte[] count = new byte[4];

		/* read code and count */
		b.read(code, 0, code.length);
		b.read(count, 0, count.length);

		/* set code and count from bytes */
		setCode(ByteUtils.bytesToInt(code));
		setCount(ByteUtils.bytesToInt(count));

	}

	/* (non-Javadoc)
	 * @see Header#size()
	 */
	@Override
	public int size() {
		return 8;
	}

}
