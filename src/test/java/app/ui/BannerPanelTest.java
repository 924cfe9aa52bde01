/*
 * Checks the banner panel's queue, timing and placement. Each banner shows for its duration, a
 * placeholder follows when the queue runs dry, and a new banner replaces the placeholder.
 * Alignment picks centre, top or bottom.
 */
package app.ui;

import static org.junit.Assert.*;

import app.core.display.widget.TextComponent;
import app.core.media.item.Banner;
import app.core.media.item.Slide;
import app.core.messaging.queue.QueueEntry;

import java.awt.Container;
import org.junit.Test;

public class BannerPanelTest
{
	/**
	 * Gives the panel a parent and 200 by 100 bounds so that positions can be checked against that
	 * size.
	 */
	static <T extends Container> T placed(T panel)
	{
		new Container().add(panel);
		panel.setBounds(0, 0, 200, 100);
		return panel;
	}

	@Test
	public void showsEachBannerForItsDurationThenThePlaceholder() throws Exception
	{
		BannerPanel panel = placed(new BannerPanel("banners", null));
		TextComponent first = new TextComponent("first");
		TextComponent second = new TextComponent("second");
		// A Slide entry for the same component comes first; the first advance still shows only
		// that component, centred.
		panel.enqueue(new QueueEntry(first, new Slide(0, 1)));
		panel.enqueue(new QueueEntry(first, new Banner(300)));
		panel.enqueue(new QueueEntry(second, new Banner(300)));

		assertTrue(panel.advance());
		assertArrayEquals(new Object[] {first}, panel.getComponents());
		assertEquals((200 - first.getWidth()) / 2, first.getX());
		assertEquals((100 - first.getHeight()) / 2, first.getY());
		// Before the 300 ms are up, advancing changes nothing and returns false.
		assertFalse(panel.advance());

		// Sleeping 350 ms passes the first banner's 300 ms duration.
		Thread.sleep(350);
		assertTrue(panel.advance());
		assertArrayEquals(new Object[] {second}, panel.getComponents());

		Thread.sleep(350);
		panel.advance();
		// Once the last banner expires, a new text component stands in as placeholder.
		assertEquals(1, panel.getComponentCount());
		assertNotSame(second, panel.getComponent(0));
		assertTrue(panel.getComponent(0) instanceof TextComponent);

		panel.enqueue(new QueueEntry(second, new Banner(300)));
		// The first advance clears the placeholder and the next one shows the queued banner.
		panel.advance();
		assertEquals(0, panel.getComponentCount());
		panel.advance();
		assertArrayEquals(new Object[] {second}, panel.getComponents());
	}

	@Test
	public void alignsBannersTopOrBottom()
	{
		BannerPanel panel = placed(new BannerPanel("banners", null));
		TextComponent top = aligned(1), bottom = aligned(2);
		// Zero durations let each advance move straight on to the next banner.
		panel.enqueue(new QueueEntry(top, new Banner(0)));
		panel.enqueue(new QueueEntry(bottom, new Banner(0)));
		panel.advance();
		assertEquals(0, top.getY());
		panel.advance();
		assertEquals(100 - bottom.getHeight(), bottom.getY());
	}

	/**
	 * Overrides getAlignment; 1 places the banner at the top and 2 at the bottom.
	 */
	static TextComponent aligned(int alignment)
	{
		return new TextComponent("x") {
			public int getAlignment() { return alignment; }
		};
	}
}
