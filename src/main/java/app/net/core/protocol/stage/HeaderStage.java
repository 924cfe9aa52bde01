package app.net.core.protocol.stage;

import app.net.core.Payload;

/**
 * Writes the header payload once it is set; an optional header may be skipped.
 */
public class HeaderStage extends OptionalStage {

	private Payload payload;

	public HeaderStage(Payload payload, boolean optional) {
		super(optional);
		this.payload = payload;
	}

	public void setPayload(Payload payload) {
		this.payload = payload;
	}

	@Override
	public void advance(int requested) {
		if (payload == null)
			return;
		write(bytes(payload.getBytes()));
		notifyData();
		setClosed(true);
		setSuccess(true);
	}

	/** @return the bytes written for the payload bytes */
	protected byte[] bytes(byte[] payload) {
		return payload;
	}

}
