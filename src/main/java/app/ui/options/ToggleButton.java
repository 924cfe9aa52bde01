package app.ui.options;

import app.core.client.ui.OptionControl;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Properties;

/** An option button with a check box, selected when pressed. Its label is
  * the setting named by its index; reversed, the box is on the right. */
public class ToggleButton extends Component
	implements OptionControl
{
	protected final String label;

	private final boolean reversed;

	private volatile boolean selected;

	private volatile boolean pressed;

	public ToggleButton (int index, Properties props, boolean reversed)
	{
		this.label = props.getProperty (String.valueOf (index), "");
		this.reversed = reversed;
		addMouseListener (new MouseAdapter() {
			public void mousePressed (MouseEvent e)
			{
				pressed = true;
			}
		});
	}

	/** Sets the size, which the layout of the panel keeps. */
	public void setSize (int width, int height)
	{
		super.setSize (width, height);
		setPreferredSize (new Dimension (width, height));
		setMinimumSize (getPreferredSize());
	}

	public boolean isSelected()
	{
		return selected;
	}

	public void setSelected (boolean selected)
	{
		this.selected = selected;
		repaint();
	}

	public boolean takePress()
	{
		boolean rc = pressed;
		pressed = false;
		return rc;
	}

	public void paint (Graphics graphics)
	{
		int box = getHeight() - 6;
		int boxX = reversed ? getWidth() - box - 3 : 3;
		graphics.drawRect (boxX, 3, box - 1, box - 1);
		if (selected) {
			graphics.fillRect (boxX + 2, 5, box - 4, box - 4);
		}
		int width = graphics.getFontMetrics().stringWidth (label);
		drawLabel (graphics, reversed ? boxX - 4 - width : boxX + box + 4);
	}

	/** Draws the label at x, centred vertically. */
	protected void drawLabel (Graphics graphics, int x)
	{
		FontMetrics metrics = graphics.getFontMetrics();
		graphics.drawString (label, x,
			(getHeight() + metrics.getAscent() - metrics.getDescent()) / 2);
	}
}
