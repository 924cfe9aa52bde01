package app.core.media.item;

/** A notification sliding across a panel from one edge to the other. */
public class Slide
{

	private final int direction;

	private final int speed;

	/** @param direction the edge the slide enters at: 0 right, 1 left,
	  *     2 bottom, 3 top.
	  * @param speed the pixels moved each frame. */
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
