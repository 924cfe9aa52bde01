package app.ui;

import app.core.display.widget.Graphic;
import app.core.media.item.Slide;

/** Moves the graphic of a slide a step each frame from its starting point
  * until it has covered its distance along both axes. */
public class Sprite
{
	private final Slide slide;

	private final Graphic graphic;

	private final int dx, dy, startX, startY, distanceX, distanceY;

	private int x, y;

	private boolean moved;

	public Sprite (Slide slide, Graphic graphic, int dx, int dy, int x, int y,
		int distanceX, int distanceY)
	{
		this.slide = slide;
		this.graphic = graphic;
		this.dx = dx;
		this.dy = dy;
		this.startX = x;
		this.startY = y;
		this.distanceX = distanceX;
		this.distanceY = distanceY;
	}

	/** Places the graphic at the starting point. */
	public void start (long now)
	{
		x = startX;
		y = startY;
		moved = false;
		graphic.setLocation (x, y);
	}

	/** Moves the graphic one step; steps go by frames, not by time. */
	public void update (long now)
	{
		moved = !isFinished() && (dx != 0 || dy != 0);
		if (moved) {
			x += dx;
			y += dy;
			graphic.setLocation (x, y);
		}
	}

	public boolean isMoved()
	{
		return moved;
	}

	public boolean isFinished()
	{
		return Math.abs (x - startX) >= distanceX
			&& Math.abs (y - startY) >= distanceY;
	}

	public Graphic getGraphic()
	{
		return graphic;
	}

	public Slide getSlide()
	{
		return slide;
	}

	public int getPositionX()
	{
		return x;
	}

	public int getPositionY()
	{
		return y;
	}
}
