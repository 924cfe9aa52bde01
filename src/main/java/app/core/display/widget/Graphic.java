package app.core.display.widget;

/** A visual item shown on a panel; implemented by components. */
public interface Graphic
{
	/** Returns the vertical alignment: 1 top, 2 bottom, otherwise centred. */
	int getAlignment();

	int getWidth();

	int getHeight();

	void setLocation (int x, int y);
}
