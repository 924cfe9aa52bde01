package app.ui;

/** A component animated frame by frame. */
public interface Animated
{
	/** Advances the animation by one frame.
	  *
	  * @return true if the display is updated.
	  */
	boolean advance();
}
