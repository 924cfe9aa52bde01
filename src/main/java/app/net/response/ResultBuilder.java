package app.net.response;

import app.util.ByteUtils;

/**
 * Builds the result of a response: token, nonce and body in a row.
 */
public class ResultBuilder {

	public byte[] build(byte[] token, byte[] nonce, byte[] body) {
		return ByteUtils.concat(ByteUtils.concat(token, nonce), body);
	}

}
