/* Stand-in for the outside library lib.common (no registry serves it): only the members this project calls. */
package lib.common.net.stream.parse;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Parses a signed record: token, nonce, data, then the HMAC-SHA256 under the key of all before it.
 */
public class Parser {

	private static final int MAC_SIZE = 32;

	private final ByteArrayOutputStream record = new ByteArrayOutputStream();

	private byte[] head;

	private byte[] key;

	public void init(byte[] token, byte[] nonce, byte[] key) {
		head = new byte[token.length + nonce.length];
		System.arraycopy(token, 0, head, 0, token.length);
		System.arraycopy(nonce, 0, head, token.length, nonce.length);
		this.key = key;
		record.reset();
	}

	public void parse(byte[] data) {
		record.write(data, 0, data.length);
	}

	/** @return whether the record parsed so far starts with token and nonce and carries a matching signature */
	public boolean isValid() {
		byte[] r = record.toByteArray();
		int end = r.length - MAC_SIZE;
		if (head == null || end < head.length || !Arrays.equals(r, 0, head.length, head, 0, head.length))
			return false;
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(key, "HmacSHA256"));
			mac.update(r, 0, end);
			return MessageDigest.isEqual(mac.doFinal(), Arrays.copyOfRange(r, end, r.length));
		} catch (GeneralSecurityException ex) {
			return false;
		}
	}

}
