package app;

import app.util.ObjectQueue;
import app.util.ProcessingException;

import java.io.ByteArrayOutputStream;

/**
 * Base of a frame channel: the caller hands it received frames with <code>receive()</code>,
 * drives it with <code>process()</code>, takes each written frame with <code>takeFrame()</code>
 * and checks <code>isFinished()</code>. Bytes written make up one frame until <code>flush()</code>.
 */

public abstract class Channel
{
	private ObjectQueue incoming = new ObjectQueue();
	private ObjectQueue outgoing = new ObjectQueue();
	private ByteArrayOutputStream pending = new ByteArrayOutputStream();
	private boolean finished;
	
	public synchronized int receive(byte[]... frames) throws SessionException
	{
		for (int i = 0; i < frames.length; i++)
			incoming.add(frames[i]);
		return(drain());
	}
	
	public void process(int maxWrite) throws SessionException
	{
		fill(maxWrite);
	}
	
	public byte[] takeFrame()
	{
		return((byte[])take(outgoing));
	}
	
	public boolean isFinished()
	{
		return(finished);
	}
	
	protected boolean hasIncoming()
	{
		return(incoming.size() > 0);
	}
	
	protected byte[] readFrame()
	{
		return((byte[])take(incoming));
	}
	
	protected synchronized void write(byte[] data)
	{
		pending.write(data, 0, data.length);
	}
	
	protected synchronized void flush()
	{
		outgoing.add(pending.toByteArray());
		pending.reset();
	}
	
	protected void setFinished(boolean finished)
	{
		this.finished = finished;
	}
	
	private static Object take(ObjectQueue queue)
	{
		try {
			return(queue.size() > 0 ? queue.removeFirst() : null);
		} catch (ProcessingException e) {
			return(null);
		}
	}
	
	protected abstract int drain() throws SessionException;
	
	protected abstract void fill(int maxWrite) throws SessionException;
}
