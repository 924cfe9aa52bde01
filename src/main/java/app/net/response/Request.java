package app.net.response;

/**
 * What a response is read against: the request's token and nonce and the key of its signature.
 */
public class Request {

	private byte[] token;

	private byte[] nonce;

	private byte[] key;

	public Request(byte[] token, byte[] nonce, byte[] key) {
		this.token = token;
		this.nonce = nonce;
		this.key = key;
	}

	public byte[] getToken() {
		return token;
	}

	public byte[] getNonce() {
		return nonce;
	}

	public byte[] getKey() {
		return key;
	}

}
