package app.queue.model;

/**
 * An entry acknowledging the data entry of the same id.
 */

public class AckEntry extends Entry
{
	public AckEntry()
	{
		this(0);
	}
	
	public AckEntry(int id)
	{
		super(id, new byte[0]);
	}
}
