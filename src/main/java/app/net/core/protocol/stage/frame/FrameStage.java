package app.net.core.protocol.stage.frame;

import app.util.ByteUtils;

import lib.common.net.stream.Stage;

/**
 * Writes out the frame once it is set: its time stamp, 8 bytes little-endian.
 */
public class FrameStage extends Stage {

	private Frame frame;

	public void setFrame(Frame frame) {
		this.frame = frame;
	}

	@Override
	public void advance(int requested) {
		if (frame == null)
			return;
		write(ByteUtils.longToBytes(frame.getStamp()));
		notifyData();
		setClosed(true);
		setSuccess(true);
	}

}
