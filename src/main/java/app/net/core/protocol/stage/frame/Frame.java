package app.net.core.protocol.stage.frame;

/**
 * A frame opened at the time it is created.
 */
public class Frame {

	private final long stamp = System.currentTimeMillis();

	public long getStamp() {
		return stamp;
	}

}
