package app.net.core.protocol.stage;

import app.net.core.Buffer;

/**
 * Writes a message payload through the buffer it shares with other message stages.
 */
public class MessageStage extends HeaderStage {

	private Buffer buffer;

	public MessageStage(Buffer buffer) {
		super(null, false);
		this.buffer = buffer;
	}

	@Override
	protected byte[] bytes(byte[] payload) {
		buffer.put(payload);
		return buffer.take();
	}

}
