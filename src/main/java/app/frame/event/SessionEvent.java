package app.frame.event;

import java.util.EventObject;

/**
 * An event emitted by a session.
 */

public class SessionEvent extends EventObject
{
	public SessionEvent(Object source)
	{
		super(source);
	}
}
