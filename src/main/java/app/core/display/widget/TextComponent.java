/*
 * Draws one line in a fixed bold 14-point dialog font, sized to the text width plus 8 and the line
 * height plus 4. It reports alignment 0, which a panel centres.
 */
package app.core.display.widget;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/** A line of text, sized to fit it and centred on its panel. */
public class TextComponent extends Component
	implements Graphic
{
	private static final Font FONT = new Font (Font.DIALOG, Font.BOLD, 14);

	private final String text;

	public TextComponent (String text)
	{
		this.text = text;
		setFont (FONT);
		FontMetrics metrics = getFontMetrics (FONT);
		setSize (metrics.stringWidth (text) + 8, metrics.getHeight() + 4);
	}

	public int getAlignment()
	{
		return 0;
	}

	public void paint (Graphics graphics)
	{
		// Drawing at x 4 and a baseline of 2 plus the ascent puts half of each padding on either
		// side.
		graphics.drawString (text, 4, 2 + graphics.getFontMetrics().getAscent());
	}
}
