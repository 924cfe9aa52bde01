package app.net.core;

/**
 * Receives messages; this plain one ignores them, subclasses act on them.
 */
public class MessageListener {

	public void onMessage(Message message) {
	}

}
