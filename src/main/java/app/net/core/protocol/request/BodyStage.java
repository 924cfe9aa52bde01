/*
 * Gathers input across advance() calls until a request header's worth of bytes has arrived. It
 * then decodes the header from the front, passes its message to the listener and closes as
 * successful.
 */
package app.net.core.protocol.request;

import app.net.core.Message;
import app.net.core.MessageListener;
import app.net.core.protocol.stage.OptionalStage;
import app.net.request.RequestHeader;
import app.util.ByteUtils;

import lib.common.net.stream.StreamException;

/**
 * Reads the received body, a request header, and hands its message to the listener; an optional body may be skipped.
 */
public class BodyStage extends OptionalStage {

	private MessageListener listener;

	private byte[] body = new byte[0];

	private final RequestHeader header = new RequestHeader(new Message(0, null));

	public BodyStage(MessageListener listener, boolean optional) {
		super(optional);
		this.listener = listener;
	}

	public void setListener(MessageListener listener) {
		this.listener = listener;
	}

	@Override
	public void advance(int requested) throws StreamException {
		if (hasInput())
			body = ByteUtils.concat(body, readInput());
		// Without a listener, bytes keep accumulating undecoded, so setting one later lets the
		// next advance() finish.
		if (listener == null || body.length < header.size())
			return;
		header.decode(ByteUtils.copyRange(body, 0, header.size()));
		listener.onMessage(header.getRequest());
		setClosed(true);
		setSuccess(true);
	}

}
