package app.queue.model;

/**
 * An entry carrying data for the endpoint.
 */

public class DataEntry extends Entry
{
	public DataEntry()
	{
		this(0, new byte[0]);
	}
	
	public DataEntry(int id, byte[] data)
	{
		super(id, data);
	}
}
