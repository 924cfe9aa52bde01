/*
 * Buffers a session's bytes both ways: receive() appends to the incoming array and calls the
 * subclass's drain(), and process() calls step(). The subclass consumes input with available() and
 * read(), writes with write(), and sets the finished and successful flags; the caller empties the
 * output with takeWritten().
 */
package app;

import app.util.ByteUtils;

import java.io.ByteArrayOutputStream;

/**
 * Base of a byte session: the caller hands it received bytes with <code>receive()</code>,
 * drives it with <code>process()</code>, takes what it wrote with <code>takeWritten()</code>
 * and checks <code>isFinished()</code> and <code>isSuccessful()</code>.
 */

public abstract class Session
{
	private byte[] incoming = new byte[0];
	private ByteArrayOutputStream outgoing = new ByteArrayOutputStream();
	private boolean finished;
	private boolean successful;
	
	public synchronized int receive(byte[] data) throws SessionException
	{
		incoming = ByteUtils.concat(incoming, data);
		return(drain());
	}
	
	public void process(int maxWrite) throws SessionException
	{
		step(maxWrite);
	}
	
	public synchronized byte[] takeWritten()
	{
		byte[] data = outgoing.toByteArray();
		outgoing.reset();
		return(data);
	}
	
	public boolean isFinished()
	{
		return(finished);
	}
	
	public boolean isSuccessful()
	{
		return(successful);
	}
	
	protected synchronized void write(byte[] data)
	{
		outgoing.write(data, 0, data.length);
	}
	
	protected synchronized int available()
	{
		return(incoming.length);
	}
	
	protected synchronized byte[] read(int count)
	{
		// The count is clamped to what is buffered, so read(20) with 10 bytes held returns all 10;
		// the remainder is copied down so the next read starts at the front.
		count = Math.min(count, incoming.length);
		byte[] data = ByteUtils.copyRange(incoming, 0, count);
		incoming = ByteUtils.copyRange(incoming, count, incoming.length - count);
		return(data);
	}
	
	protected void setFinished(boolean finished)
	{
		this.finished = finished;
	}
	
	protected void setSuccessful(boolean successful)
	{
		this.successful = successful;
	}
	
	protected abstract int drain() throws SessionException;
	
	protected abstract void step(int maxWrite) throws SessionException;
}
