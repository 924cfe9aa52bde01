package app.core.messaging.queue;

import app.util.ObjectQueue;
import app.util.ProcessingException;

/** A named first-in first-out queue of messages. */
public class MessageQueue extends ObjectQueue
{
	private final String name;

	public MessageQueue (String name)
	{
		this.name = name;
	}

	/** Appends a message to the queue. */
	public void put (Object message)
	{
		add (message);
	}

	/** Removes and returns the oldest message.
	  *
	  * @throws ProcessingException if the queue is empty.
	  */
	public Object take() throws ProcessingException
	{
		return removeFirst();
	}
}
