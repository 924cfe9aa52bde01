/*
 * Checks that notifications slide across the panel and leave it, and when the next one may start.
 * Each enters from off one edge, centred on the other axis, and is removed once fully past the
 * opposite edge. The next starts only after the previous one has moved clear of a margin.
 */
package app.ui;

import static org.junit.Assert.*;

import app.core.display.widget.TextComponent;
import app.core.media.item.Slide;
import app.core.messaging.queue.QueueEntry;

import org.junit.Test;

public class NotificationPanelTest
{
	@Test
	public void slidesInFromEachEdgeAndLeavesAtTheFarOne()
	{
		for (int direction = 0; direction < 4; direction++) {
			NotificationPanel panel = BannerPanelTest.placed(
				new NotificationPanel("notes", null));
			TextComponent note = new TextComponent("note");
			int w = note.getWidth(), h = note.getHeight();
			int cx = (200 - w) / 2, cy = (100 - h) / 2;
			// Start per direction: 0 just right of the 200 width, 1 left of 0, 2 below the 100
			// height, 3 above 0.
			int[][] start = {{200, cy}, {-w, cy}, {cx, 100}, {cx, -h}};
			panel.enqueue(new QueueEntry(note, new Slide(direction, 10)));

			assertTrue(panel.advance());
			assertSame(panel, note.getParent());
			assertEquals(start[direction][0], note.getX());
			assertEquals(start[direction][1], note.getY());
			// At step 10, fewer than 100 advances are enough to cross the panel and be removed.
			for (int i = 0; i < 100 && note.getParent() == panel; i++) {
				assertTrue(panel.advance());
			}
			assertNull(note.getParent());
			int x = note.getX(), y = note.getY();
			// Direction 0 must end wholly left of 0, 1 right of 200, 2 above 0 and 3 below 100.
			boolean[] past = {x + w <= 0, x >= 200, y + h <= 0, y >= 100};
			assertTrue(past[direction]);
		}
	}

	@Test
	public void spawnsTheNextOnceTheLastLeftTheMargin()
	{
		NotificationPanel panel = BannerPanelTest.placed(
			new NotificationPanel("notes", null));
		TextComponent first = new TextComponent("first");
		TextComponent second = new TextComponent("second");
		panel.enqueue(new QueueEntry(first, new Slide(0, 5)));
		panel.enqueue(new QueueEntry(second, new Slide(0, 5)));
		panel.advance();
		// While the second is not yet shown, the first's right edge stays beyond 150, 50 pixels
		// inside the right edge.
		while (second.getParent() == null) {
			assertTrue(first.getX() + first.getWidth() > 150);
			panel.advance();
		}
		assertTrue(first.getX() + first.getWidth() <= 150);
	}
}
