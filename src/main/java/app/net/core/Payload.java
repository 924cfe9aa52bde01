package app.net.core;

/**
 * The bytes one part of a packet carries.
 */
public class Payload {

	private final byte[] bytes;

	public Payload() {
		this(new byte[0]);
	}

	public Payload(byte[] bytes) {
		this.bytes = bytes;
	}

	public byte[] getBytes() {
		return bytes;
	}

}
