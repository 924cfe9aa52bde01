/*
 * Tests the frame path in both directions. A reader splits delivered bytes into frames and rejects
 * cut-off input. A session sends one source frame, prefixed by a checksum, and ends on the reply
 * byte it receives. Too-large or missing payloads end the session failed, with nothing written.
 */
package app.frame;

import static org.junit.Assert.*;

import app.SessionException;
import app.frame.event.StatusEvent;
import app.util.ByteUtils;
import app.util.checksum.Checksum;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class FrameTest
{
	/**
	 * In-memory frame: deliver stores the payload, readPayload returns it, and maxSize is the
	 * limit the session checks, 100 unless set.
	 */
	static class TestFrame implements Frame
	{
		long timestamp;
		byte[] payload;
		int maxSize = 100;
		
		public long getTimestamp() { return timestamp; }
		public void setTimestamp(long t) { timestamp = t; }
		public byte[] readPayload() { return payload; }
		public void deliver(byte[] data) { payload = data; }
		public int getMaxSize() { return maxSize; }
	}
	
	/**
	 * Wire form of a frame is an 8-byte timestamp, a 4-byte length and then the payload, so
	 * frame(7, {1, 2}) is 14 bytes.
	 */
	static byte[] frame(long timestamp, byte[] payload)
	{
		byte[] head = ByteUtils.concat(ByteUtils.longToBytes(timestamp), ByteUtils.intToBytes(payload.length));
		return ByteUtils.concat(head, payload);
	}
	
	@Test
	public void splitsBytesIntoFramesAndRejectsTruncated() throws Exception
	{
		List<Frame> got = new ArrayList<>();
		// The override makes every decoded frame a TestFrame, so its payload can be read back.
		FrameReader reader = new FrameReader(got::add)
		{
			protected Frame newFrame() { return new TestFrame(); }
		};
		// Two frames arrive in one delivery, and one has a negative timestamp, which must survive
		// the long encoding.
		reader.deliver(ByteUtils.concat(frame(7, new byte[] {1, 2}), frame(-9, new byte[] {3})));
		assertEquals(2, got.size());
		assertEquals(7, got.get(0).getTimestamp());
		assertArrayEquals(new byte[] {1, 2}, ((TestFrame)got.get(0)).payload);
		assertEquals(-9, got.get(1).getTimestamp());
		assertArrayEquals(new byte[] {3}, ((TestFrame)got.get(1)).payload);
		
		byte[] whole = frame(7, new byte[] {1, 2});
		// Cut 5 falls inside the timestamp, cut 10 inside the length field, and length - 1 drops
		// the last payload byte; each must throw.
		for (int cut : new int[] {5, 10, whole.length - 1}) {
			try {
				reader.deliver(ByteUtils.copyRange(whole, 0, cut));
				fail();
			} catch (SessionException expected) {
			}
		}
	}
	
	static FrameSession session(byte[] payload, int maxSize)
	{
		TestFrame source = new TestFrame();
		source.timestamp = 42;
		source.payload = payload;
		source.maxSize = maxSize;
		return new FrameSession(source);
	}
	
	@Test
	public void sendsFrameThenEndsOnReplyByte() throws Exception
	{
		byte[] payload = {5, 6, 7};
		FrameSession ok = session(payload, 100);
		List<Integer> codes = new ArrayList<>();
		ok.getEvents().addListener(e -> codes.add(((StatusEvent)e).getCode()));
		ok.process(0);
		
		Checksum sum = new Checksum();
		sum.update(ByteUtils.longToBytes(42));
		sum.update(payload);
		// Expected output is a 4-byte checksum over the timestamp bytes and then the payload,
		// followed by the frame itself.
		byte[] expected = ByteUtils.concat(ByteUtils.intToBytes(sum.getValue()), frame(42, payload));
		assertArrayEquals(expected, ok.takeWritten());
		assertFalse(ok.isFinished());
		ok.receive(Codes.ACK);
		assertTrue(ok.isFinished());
		assertTrue(ok.isSuccessful());
		assertEquals(List.of(-1, 0, 1, 2, 3, 4), codes);
		
		FrameSession refused = session(payload, 100);
		// A reply byte of 21, received before process has run, ends the session without success.
		refused.receive(new byte[] {21});
		assertTrue(refused.isFinished());
		assertFalse(refused.isSuccessful());
	}
	
	@Test
	public void failsOnPayloadOverMaxSizeOrMissing()
	{
		// The first session has 3 payload bytes against a limit of 2, and the second has no
		// payload at all.
		for (FrameSession s : new FrameSession[] {session(new byte[3], 2), session(null, 2)}) {
			try {
				s.process(0);
				fail();
			} catch (SessionException expected) {
			}
			assertTrue(s.isFinished());
			assertFalse(s.isSuccessful());
			assertEquals(0, s.takeWritten().length);
		}
	}
}
