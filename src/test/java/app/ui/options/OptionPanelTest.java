/*
 * Builds option panels from setting resources and checks the order and kind of their buttons,
 * forward and reversed. It also checks that the logo is added once, placed first, and removed only
 * after as many hides as shows.
 */
package app.ui.options;

import static org.junit.Assert.*;

import app.core.client.config.widgets.ImageView;
import lib.common.resources.ResourceLoader;

import java.awt.Component;
import org.junit.Test;

public class OptionPanelTest
{
	/**
	 * Lays the panel out at 1000 by 60 and returns its labels from left to right. Compact buttons
	 * are marked with *, and x must strictly increase.
	 */
	static String layout(String resource, boolean reversed)
	{
		OptionPanel panel = new OptionPanel(
			new ResourceLoader("/app/ui/options/" + resource), reversed);
		panel.setSize(1000, 60);
		panel.doLayout();
		String labels = "";
		int x = -1;
		for (Component c : panel.getComponents()) {
			assertTrue(c.getX() > x);
			x = c.getX();
			labels += ((ToggleButton) c).label + (c instanceof CompactButton ? "* " : " ");
		}
		return labels.trim();
	}

	@Test
	public void laysOutEachLayoutFromTheSettings()
	{
		assertEquals("Help Music Sound", layout("options.properties", false));
		// Reversing mirrors the order of each layout.
		assertEquals("Sound Music Help", layout("options.properties", true));
		assertEquals("Sound C* B* A*", layout("layout2.properties", false));
		assertEquals("A* B* C* Sound", layout("layout2.properties", true));
		assertEquals("Music Sound", layout("layout3.properties", false));
		assertEquals("Sound Music", layout("layout3.properties", true));
	}

	@Test
	public void showsAndHidesTheLogo()
	{
		OptionPanel panel = new OptionPanel(
			new ResourceLoader("/app/ui/options/options.properties"), false);
		panel.showLogo();
		panel.showLogo();
		// Two shows still add only one logo beside the three buttons.
		assertEquals(4, panel.getComponentCount());
		Component logo = panel.getComponent(3);
		assertTrue(logo instanceof ImageView);
		assertEquals(96, logo.getPreferredSize().width);
		panel.setSize(1000, 60);
		panel.doLayout();
		// After layout the logo sits left of the first button.
		assertTrue(logo.getX() < panel.getComponent(0).getX());
		panel.hideLogo();
		assertSame(panel, logo.getParent());
		// The logo leaves only on the second hide, matching the two shows.
		panel.hideLogo();
		assertNull(logo.getParent());

		OptionPanel other = new OptionPanel(
			new ResourceLoader("/app/ui/options/layout3.properties"), false);
		other.showLogo();
		// With this layout, showLogo adds no logo.
		assertEquals(2, other.getComponentCount());
	}
}
