/*
 * Round-trips a code and count header through encode and decode, keeping a negative code and a
 * count above one byte.
 */
package app.net.header;

import static org.junit.Assert.*;

import lib.common.net.stream.StreamException;
import org.junit.Test;

public class IntPairHeaderTest {

	@Test
	public void encodesAndDecodesBackAndRejectsWrongSize() throws Exception {
		IntPairHeader h = new IntPairHeader();
		h.setCode(-7);
		h.setCount(300);
		byte[] data = h.encode();
		assertEquals(h.size(), data.length);
		IntPairHeader back = new IntPairHeader();
		back.decode(data);
		assertEquals(-7, back.getCode());
		assertEquals(300, back.getCount());
		try {
			// Nine bytes are not the header's size and must be rejected.
			back.decode(new byte[9]);
			fail();
		} catch (StreamException expected) {
		}
	}

}
