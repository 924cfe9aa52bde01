/*
 * Builds a response the way the reader expects it and feeds it in two pieces. The text is deflated
 * with the token as dictionary and signed, then framed with a length and a CRC-32. It checks the
 * result and the readout, and that corrupted frames, a wrong key or a wrong token end badly.
 */
package app.net.response;

import static org.junit.Assert.*;

import app.util.ByteUtils;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import lib.common.net.stream.StreamException;
import org.junit.Test;

public class ResponseReaderTest {

	private final byte[] token = { 1, 2, 3 }, nonce = { 9, 8 }, key = { 4, 4, 4, 4 };

	private final byte[] text = "hello response".getBytes();

	/* the body: the text deflated with the token as dictionary, signed with the key over token, nonce and it */
	private byte[] body() throws Exception {
		Deflater d = new Deflater();
		d.setDictionary(token);
		d.setInput(text);
		d.finish();
		byte[] z = new byte[100];
		// The 100-byte buffer must hold the whole compressed text; copyRange trims it to the count
		// deflate returned.
		z = ByteUtils.copyRange(z, 0, d.deflate(z));
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(new SecretKeySpec(key, "HmacSHA256"));
		mac.update(token);
		mac.update(nonce);
		// The body is the compressed bytes followed by the 32-byte HMAC-SHA256 tag.
		return ByteUtils.concat(z, mac.doFinal(z));
	}

	/**
	 * Frame layout is a 4-byte length, the body, and a 4-byte CRC-32 of the body.
	 */
	private static byte[] frame(byte[] body) {
		CRC32 crc = new CRC32();
		crc.update(body);
		byte[] head = ByteUtils.concat(ByteUtils.intToBytes(body.length), body);
		return ByteUtils.concat(head, ByteUtils.intToBytes((int) crc.getValue()));
	}

	private ResponseReader read(Request request, byte[] data) throws Exception {
		// A split of 5 puts the first piece just past the 4-byte length field.
		return read(request, data, 5);
	}

	/* feeds the response in two pieces, the first of split bytes */
	private ResponseReader read(Request request, byte[] data, int split) throws Exception {
		ResponseReader r = new ResponseReader();
		r.start(request);
		r.feed(ByteUtils.copyRange(data, 0, split));
		// After the first piece alone the reader must still be open.
		assertFalse(r.isClosed());
		r.feed(ByteUtils.copyRange(data, split, data.length - split));
		return r;
	}

	@Test
	public void readsAnEncodedResponse() throws Exception {
		byte[] body = body();
		ResponseReader r = read(new Request(token, nonce, key), frame(body));
		assertTrue(r.isClosed() && r.isSuccess());
		// The result is the token, then the nonce, then the body.
		assertArrayEquals(ByteUtils.concat(new byte[] { 1, 2, 3, 9, 8 }, body), r.getResult());
		byte[] out = r.read(r.available());
		// Readout is two marker bytes, then the body, then the inflated text.
		assertArrayEquals(ResponseMarkers.READOUT, ByteUtils.copyRange(out, 0, 2));
		assertArrayEquals(body, ByteUtils.copyRange(out, 2, body.length));
		assertArrayEquals(text, ByteUtils.copyRange(out, 2 + body.length, text.length));
	}

	@Test
	public void waitsForTheLengthWhenTheFirstPieceIsShort() throws Exception {
		// A split of 2 cuts inside the length field itself.
		ResponseReader r = read(new Request(token, nonce, key), frame(body()), 2);
		assertTrue(r.isClosed() && r.isSuccess());
	}

	@Test
	public void badResponsesEndFailed() throws Exception {
		byte[] bad = frame(body());
		// Index 6 lies in the body, after the 4 length bytes, so one bit of the body is flipped.
		bad[6] ^= 1;
		ResponseReader r = read(new Request(token, nonce, key), bad);
		assertTrue(r.isClosed() && !r.isSuccess());
		r = read(new Request(token, nonce, new byte[] { 5 }), frame(body()));
		assertTrue(r.isClosed() && !r.isSuccess());
		try {
			// A different token makes the read throw instead of ending as failed.
			read(new Request(new byte[] { 7 }, nonce, key), frame(body()));
			fail();
		} catch (StreamException expected) {
		}
	}

}
