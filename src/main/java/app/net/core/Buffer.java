package app.net.core;

import java.io.ByteArrayOutputStream;

/**
 * Bytes put by stages, taken out all at once.
 */
public class Buffer {

	private final ByteArrayOutputStream data = new ByteArrayOutputStream();

	public synchronized void put(byte[] bytes) {
		data.write(bytes, 0, bytes.length);
	}

	public synchronized byte[] take() {
		byte[] bytes = data.toByteArray();
		data.reset();
		return bytes;
	}

}
