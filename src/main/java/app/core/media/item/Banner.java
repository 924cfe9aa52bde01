package app.core.media.item;

/** A banner, shown for a fixed time. */
public class Banner
{
	private final long duration;

	/** @param duration how long the banner shows, in milliseconds. */
	public Banner (long duration)
	{
		this.duration = duration;
	}

	public long getDuration()
	{
		return duration;
	}
}
