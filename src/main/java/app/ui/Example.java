/*
 * Builds a demo window stacking three panels: three 2000 ms text banners, one notification sliding
 * in from each edge at 4 pixels a frame, and an option panel showing its logo. A timer then
 * advances the first two panels.
 */
package app.ui;

import app.core.display.widget.TextComponent;
import app.core.media.item.Banner;
import app.core.media.item.Slide;
import app.core.messaging.queue.QueueEntry;
import app.ui.options.OptionPanel;
import lib.common.resources.ResourceLoader;

import java.awt.Color;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.Timer;

/** Opens a window holding the three panels, feeds a few banners and
  * notifications into their queues and advances them on a timer. */
public class Example
{
	public static void main (String[] args)
	{
		BannerPanel banners = new BannerPanel ("banners", null);
		NotificationPanel notes = new NotificationPanel ("notes", null);
		OptionPanel options = new OptionPanel (
			new ResourceLoader ("/app/ui/options/options.properties"), false);
		options.showLogo();

		for (int i = 1; i <= 3; i++) {
			banners.enqueue (new QueueEntry (
				new TextComponent ("Banner " + i), new Banner (2000)));
		}
		String[] edges = {"right", "left", "bottom", "top"};
		// The index is also the slide direction, so each label names the edge Slide gives that
		// number.
		for (int direction = 0; direction < 4; direction++) {
			notes.enqueue (new QueueEntry (new TextComponent (
				"From the " + edges[direction]), new Slide (direction, 4)));
		}

		Frame frame = new Frame ("Example");
		frame.setLayout (new GridLayout (3, 1));
		frame.setBackground (Color.WHITE);
		frame.add (banners);
		frame.add (notes);
		frame.add (options);
		frame.setSize (900, 300);
		frame.addWindowListener (new WindowAdapter() {
			public void windowClosing (WindowEvent e)
			{
				System.exit (0);
			}
		});
		frame.setVisible (true);

		// 40 ms per frame gives 25 frames a second, so a slide moves 100 pixels a second.
		new Timer (40, e -> {
			banners.advance();
			notes.advance();
		}).start();
	}
}
