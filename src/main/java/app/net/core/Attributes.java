package app.net.core;

/**
 * Attributes of a message: its time stamp.
 */
public class Attributes {

	private long stamp;

	public long getStamp() {
		return stamp;
	}

	public void setStamp(long stamp) {
		this.stamp = stamp;
	}

}
