/*
 * Reads a byte array as a run of frames and hands each one to the sink given at construction.
 * deliver() calls splitFrames(), which builds every frame through the subclass's newFrame(), sets
 * the timestamp it read on that frame and passes the payload to the frame's own deliver(). Frames
 * reach the sink only after the whole array has parsed, so one malformed frame anywhere means none
 * are delivered.
 */
package app.frame;

import app.SessionException;
import app.util.ByteUtils;

import java.io.ByteArrayInputStream;
import java.util.Vector;

/**
 *	Splits incoming data into frames, each made of an 8-byte timestamp, a 4-byte
 *	length and the payload, and passes every frame to a <code>FrameSink</code>.
 */

public abstract class FrameReader implements Frame
{
	private long timestamp;
	private FrameSink sink;
	
	public FrameReader(FrameSink sink)
	{
		this.sink = sink;
	}
	
	public long getTimestamp()
	{
		return(timestamp);
	}
	
	public void setTimestamp(long timestamp)
	{
		this.timestamp = timestamp;
	}
	
	/**
	 * Always throws, so a FrameSession that uses this reader as its source marks itself finished
	 * and unsuccessful in its first step.
	 */
	public byte[] readPayload() throws SessionException
	{
		throw new SessionException(messages[0]);
	}
	
	public void deliver(byte[] data) throws SessionException
	{
		Frame[] frames = splitFrames(data);
		
		for (int i = 0; i < frames.length; i++)
			sink.accept(frames[i]);
	}
	
	public int getMaxSize()
	{
		return(671088640);
	}
	
	protected Frame[] splitFrames(byte[] data) throws SessionException
	{
		ByteArrayInputStream in;
		
		in = new ByteArrayInputStream(data);
		
		// get the timestamp (8 bytes)
		long timestamp;
		byte[] t;
		
		Vector v = new Vector();
		// The loop ends exactly when the array is used up, so an empty array gives an empty frame
		// array. A leftover under 8 bytes, a short length field, a negative length or fewer
		// remaining bytes than the length all throw.
		while (in.available() > 0) {
			if (in.available() < 8)
				throw new SessionException(messages[1]);
			
			t = new byte[8];
			in.read(t, 0, t.length);
			timestamp = ByteUtils.bytesToLong(t);
			
			// get the frame length (4 bytes)
			if (in.available() < 4)
				throw new SessionException(messages[1]);
			
			byte[] l = new byte[4];
			in.read(l, 0, l.length);
			// A length of 0 is accepted and gives an empty payload.
			int frameLen = ByteUtils.bytesToInt(l);
			
			if (frameLen < 0)
				throw new SessionException(messages[1]);
			
			if (in.available() < frameLen)
				throw new SessionException(messages[1]);
			
			byte[] frameData = new byte[frameLen];
			in.read(frameData, 0, frameData.length);
			
			Frame f = newFrame();
			f.setTimestamp(timestamp);
			f.deliver(frameData);
			v.addElement(f);
		}
		Frame[] a = new Frame[v.size()];
		for (int i = 0; i < a.length; i++)
			a[i] = (Frame)v.elementAt(i);
		
		return(a);
	}
	
	protected abstract Frame newFrame();
	
	/**
	 * Exception messages, built once at class load by XORing each character with a key that cycles
	 * through five values by position, so positions 0 and 5 both use 61.
	 */
	private static String[] messages;
	static {
		String[] msgs = new String[] {
			"".intern(),
			"".intern()
		};
		char c[];
		int i;
		for (int index = 0; index < msgs.length; index++) {
			c = msgs[index].toCharArray();
			// repeating five-value XOR key
			for (i = 0; i < c.length; i++) {
				int key;
				switch (i % 5) {
				case 0: key = 61; break;
				case 1: key = 49; break;
				case 2: key = 105; break;
				case 3: key = 62; break;
				default: key = 11; break;
				}
				c[i] ^= key;
			}
			msgs[index] = new String(c).intern();
		}
		messages = msgs;
	}
}
