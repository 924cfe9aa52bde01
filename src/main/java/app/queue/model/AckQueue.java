package app.queue.model;

import app.Endpoint;

/**
 * Acknowledgements to pass on: <code>next()</code> hands the next one to the endpoint
 * and returns it to be written, or <code>null</code> when empty.
 */

public class AckQueue extends EntryQueue
{
	public AckQueue(Endpoint endpoint)
	{
		super(endpoint);
	}
	
	public void add(AckEntry entry)
	{
		put(entry);
	}
	
	public Entry next()
	{
		return(take());
	}
}
