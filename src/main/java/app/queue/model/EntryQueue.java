package app.queue.model;

import app.Endpoint;

import java.util.Vector;

/**
 * Entries in arrival order; each one taken is handed to the endpoint.
 */

abstract class EntryQueue
{
	private Vector entries = new Vector();
	private Endpoint endpoint;
	
	protected EntryQueue(Endpoint endpoint)
	{
		this.endpoint = endpoint;
	}
	
	public synchronized boolean isEmpty()
	{
		return(entries.isEmpty());
	}
	
	protected synchronized void put(Entry entry)
	{
		entries.addElement(entry);
	}
	
	protected synchronized Entry take()
	{
		if (entries.isEmpty())
			return(null);
		
		Entry entry = (Entry)entries.remove(0);
		endpoint.accept(entry);
		return(entry);
	}
}
