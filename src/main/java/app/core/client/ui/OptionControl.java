package app.core.client.ui;

/** An option button. */
public interface OptionControl
{
	void setSize (int width, int height);

	boolean isSelected();

	void setSelected (boolean selected);

	/** Returns true if the control was pressed since the last call. */
	boolean takePress();
}
