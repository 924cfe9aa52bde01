/*
 * Once a listener is set, the next advance() sends it a code 200 message stamped with the current
 * time and closes as successful. Without a listener it does nothing.
 */
package app.net.core.protocol.request;

import app.net.core.Attributes;
import app.net.core.Message;
import app.net.core.MessageListener;

import lib.common.net.stream.Stage;

/**
 * Tells its listener the exchange finished: code 200, stamped with the time.
 */
public class FinishStage extends Stage {

	private MessageListener listener;

	public void setListener(MessageListener listener) {
		this.listener = listener;
	}

	@Override
	public void advance(int requested) {
		if (listener == null)
			return;
		Attributes attributes = new Attributes();
		attributes.setStamp(System.currentTimeMillis());
		listener.onMessage(new Message(200, attributes));
		setClosed(true);
		setSuccess(true);
	}

}
