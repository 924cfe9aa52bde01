/*
 * Drives a client channel through one exchange. A packet is sent, a request header arrives, and
 * the channel yields the stamped packet bytes and tells both listeners.
 */
package app.net.client;

import static org.junit.Assert.*;

import app.net.core.Message;
import app.net.core.MessageListener;
import app.net.core.Payload;
import app.net.request.RequestHeader;
import app.util.ByteUtils;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class ClientChannelTest {

	@Test
	public void sendsAPacketThroughItsStages() throws Exception {
		List<Message> got = new ArrayList<>();
		MessageListener listener = new MessageListener() {
			public void onMessage(Message m) {
				got.add(m);
			}
		};
		long before = System.currentTimeMillis();
		ClientChannel c = new ClientChannel();
		c.send(new Packet(new Payload(new byte[] { 1, 2 }), new Payload(new byte[] { 3 }),
				new Payload(new byte[] { 4, 5 }), listener, listener));
		// Receiving an encoded header with code 201 is what makes the channel ready to be read.
		c.receive(new RequestHeader(new Message(201, null)).encode());
		assertTrue(c.isReady());
		byte[] out = c.read(100);
		// 13 bytes is the 8-byte time stamp plus the 2 + 1 + 2 bytes of the three payloads, joined
		// in order.
		assertEquals(13, out.length);
		long stamp = ByteUtils.bytesToLong(ByteUtils.copyRange(out, 0, 8));
		assertTrue(stamp >= before && stamp <= System.currentTimeMillis());
		assertArrayEquals(new byte[] { 1, 2, 3, 4, 5 }, ByteUtils.copyRange(out, 8, 5));
		// The first listener gets the received 201 and the second gets a 200.
		assertEquals(201, got.get(0).getCode());
		assertEquals(200, got.get(1).getCode());
		assertTrue(c.isDone());
	}

	@Test
	public void isReadyWhenThereIsSomethingToRead() throws Exception {
		ClientChannel c = new ClientChannel();
		assertFalse(c.isReady());
		c.send(new Packet(null, null, null, null, null));
		assertTrue(c.isReady());
		// With all parts null, only the 8-byte stamp is produced.
		assertEquals(8, c.read(100).length);
		assertFalse(c.isReady());
		assertTrue(c.isDone());
	}

}
