/*
 * Sends one payload in step() and then waits for a one-byte reply, keeping progress in the integer
 * state between calls. State 0 means nothing has been sent, 1 means sent and waiting for the
 * reply, 2 means acknowledged and 3 means failed; states 2 and 3 fall to the default branch, so
 * later calls do nothing. step() is synchronized so two callers cannot both send. Subclasses can
 * override isTimed() and hasPayload() to leave out the timestamp field or the checksum field.
 */
package app.frame;

import app.Session;
import app.SessionException;
import app.frame.event.EventDispatcher;
import app.frame.event.SessionEvent;
import app.frame.event.StatusEvent;
import app.util.ByteUtils;
import app.util.checksum.Checksum;

/**
 * Sends one frame taken from its <code>Frame</code> source: an optional checksum, an optional
 * timestamp, the payload length and the payload. It then waits for a single reply byte, which
 * decides whether the session ends successfully. Progress and errors are passed to
 * <code>emit()</code>.
 */

public class FrameSession extends Session
{
	private int state;
	private Frame source;
	private EventDispatcher events;
	
	public FrameSession()
	{
		state = 0;
		events = new EventDispatcher();
	}
	
	public FrameSession(Frame source)
	{
		this();
		setSource(source);
	}
	
	public void setSource(Frame source)
	{
		this.source = source;
	}
	
	public EventDispatcher getEvents()
	{
		return(events);
	}
	
	protected boolean isTimed()
	{
		return true;
	}
	
	protected boolean hasPayload()
	{
		return true;
	}
	
	/**
	 * Feeds the 8 timestamp bytes and then the payload to a fresh Checksum, so the value covers
	 * both, in that order.
	 */
	protected int writeFrame(long timestamp, byte[] payload)
	{
		Checksum checksum = new Checksum();
		checksum.update(ByteUtils.longToBytes(timestamp));
		checksum.update(payload);
		
		return(checksum.getValue());
	}
	
	/**
	 * step() ignores maxWrite, so this sends the frame on the first call, checks for a reply and
	 * always returns 0.
	 */
	protected int drain() throws SessionException
	{
		step(0);
		return(0);
	}
	
	protected synchronized void step(int maxWrite) throws SessionException
	{
		// Without a source the call does nothing and the state stays unchanged.
		if (source == null)
			return;
		
		switch (state) {
		case 0:
			byte[] data = null;
			// Each failure before writing sets state 3 and marks the session finished and
			// unsuccessful before emitting and throwing. A read failure rethrows the source's own
			// exception; a null payload and an oversized payload each raise a new one with event
			// code 12.
			try {
				data = source.readPayload();
			} catch (SessionException e) {
				state = 3;
				setSuccessful(false);
				setFinished(true);
				
				emit(new StatusEvent(this, 13, e.getMessage()));
				throw e;
			}
			if (data == null) {
				state = 3;
				setSuccessful(false);
				setFinished(true);
				
				String msg = messages[1];
				emit(new StatusEvent(this, 12, msg));
				throw new SessionException(msg);
			}
			
			// The size check runs before any byte is written, so an oversized payload leaves the
			// output untouched.
			if (data.length > source.getMaxSize()) {
				state = 3;
				setSuccessful(false);
				setFinished(true);
				
				String msg = messages[0];
				emit(new StatusEvent(this, 12, msg));
				throw new SessionException(msg);
			}
			
			if (this.hasPayload()) {
				// When hasPayload() is true but isTimed() is false, the checksum still covers an
				// 8-byte timestamp built from this fixed value, even though no timestamp is
				// written.
				long timestamp = 1248;
				if (this.isTimed())
					timestamp = source.getTimestamp();
				
				int checksum = writeFrame(timestamp, data);
				
				write(ByteUtils.intToBytes(checksum));
				emit(new StatusEvent(this, -1, new Integer(checksum)));
			}
			
			if (this.isTimed()) {
				long timestamp = source.getTimestamp();
				
				write(ByteUtils.longToBytes(timestamp));
				emit(new StatusEvent(this, 0, new Long(timestamp)));
			}
			// The output order is checksum, timestamp, length, payload. Events -1, 0, 1, 2 and 3
			// follow in the same order, and events 2 and 3 both carry the payload length.
			write(ByteUtils.intToBytes(data.length));
			emit(new StatusEvent(this, 1, new Integer(data.length)));
			write(data);
			emit(new StatusEvent(this, 2, new Integer(data.length)));
			emit(new StatusEvent(this, 3, new Integer(data.length)));
			
			// Falls through, so a reply that is already waiting is read in this same call.
			state = 1;
			// no break
		case 1:
			// wait for the reply byte
			if (available() < 1)
				break;
			
			byte[] terminator = read(1);
			// Any reply byte other than Codes.ACK counts as failure.
			if (ByteUtils.bytesEqual(Codes.ACK, terminator)) {
				setFinished(true);
				setSuccessful(true);
				state = 2;
				
				emit(new StatusEvent(this, 4, null));
			} else {
				state = 3;
				setFinished(true);
				setSuccessful(false);
				
				emit(new StatusEvent(this, 5, null));
			}
			break;
		default:
			break;
		}
	}
	
	protected void emit(SessionEvent evt)
	{
		events.dispatch(evt);
	}
	
	/**
	 * Messages built at class load with the same cycling five-value XOR as the reader, using
	 * different keys.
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
				case 0: key = 29; break;
				case 1: key = 36; break;
				case 2: key = 98; break;
				case 3: key = 34; break;
				default: key = 76; break;
				}
				c[i] ^= key;
			}
			msgs[index] = new String(c).intern();
		}
		messages = msgs;
	}
}
