/*
 * Calls every registered listener in registration order with each event; a listener that throws
 * stops the ones after it.
 */
package app.frame.event;

import java.util.Vector;
import java.util.function.Consumer;

/**
 * Passes each dispatched event to every registered listener.
 */

public class EventDispatcher
{
	private Vector<Consumer<SessionEvent>> listeners = new Vector<>();
	
	public void addListener(Consumer<SessionEvent> listener)
	{
		listeners.addElement(listener);
	}
	
	public void dispatch(SessionEvent evt)
	{
		for (Consumer<SessionEvent> listener : listeners)
			listener.accept(evt);
	}
}
