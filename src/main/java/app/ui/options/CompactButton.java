package app.ui.options;

import java.awt.Graphics;
import java.util.Properties;

/** An option button without a check box: a framed label, framed twice while
  * selected. */
public class CompactButton extends ToggleButton
{
	public CompactButton (int index, Properties props)
	{
		super (index, props, false);
	}

	public void paint (Graphics graphics)
	{
		graphics.drawRect (0, 0, getWidth() - 1, getHeight() - 1);
		if (isSelected()) {
			graphics.drawRect (2, 2, getWidth() - 5, getHeight() - 5);
		}
		int width = graphics.getFontMetrics().stringWidth (label);
		drawLabel (graphics, (getWidth() - width) / 2);
	}
}
