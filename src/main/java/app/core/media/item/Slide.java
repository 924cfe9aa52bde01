package app.core.media.item;

/** A notification sliding across a panel from one edge to the other. */
public class Slide
{
	/** Directions: the edge the slide enters at. */
	public static final int FROM_RIGHT = 0, FROM_LEFT = 1, FROM_BOTTOM = 2,
		FROM_TOP = 3;

	private final int direction;

	private final int speed;

	/** @param speed the pixels moved each frame. */
	public Slide (int direction, int speed)
	{
		this.direction = direction;
		this.speed = speed;
	}

	public int getDirection()
	{
		return direction;
	}

	public int getSpeed()
	{
		return speed;
	}
}
