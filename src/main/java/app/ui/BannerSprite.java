/*
 * Times a banner's graphic: start() records the start time, update() sets expired once the elapsed
 * time reaches the duration, and setLocation() moves the graphic.
 */
package app.ui;

import app.core.display.widget.Graphic;
import app.core.media.item.Banner;

import java.awt.Point;

/** Shows the graphic of a banner on a panel until its duration is over. */
public class BannerSprite
{
	private final Banner banner;

	private final Graphic graphic;

	private final long duration;

	private long startTime;

	private boolean expired;

	public BannerSprite (Banner banner, Graphic graphic, long duration)
	{
		this.banner = banner;
		this.graphic = graphic;
		this.duration = duration;
	}

	public void setLocation (Point location)
	{
		graphic.setLocation (location.x, location.y);
	}

	public void start (long now)
	{
		startTime = now;
		expired = false;
	}

	public void update (long now)
	{
		// With 2000 ms started at 1000, update(2999) keeps it showing and update(3000) expires it.
		expired = now - startTime >= duration;
	}

	public boolean isExpired()
	{
		return expired;
	}

	public Graphic getGraphic()
	{
		return graphic;
	}
}
