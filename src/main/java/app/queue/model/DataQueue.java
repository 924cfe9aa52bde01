package app.queue.model;

import app.Endpoint;

/**
 * Data entries to deliver: <code>next()</code> hands the next one to the endpoint
 * and returns the acknowledgement to write back, or <code>null</code> when empty.
 */

public class DataQueue extends EntryQueue
{
	public DataQueue(Endpoint endpoint)
	{
		super(endpoint);
	}
	
	public void add(DataEntry entry)
	{
		put(entry);
	}
	
	public AckEntry next()
	{
		Entry entry = take();
		return(entry == null ? null : new AckEntry(entry.getId()));
	}
}
