/*
 * Shows an image at its natural size, with the constructor blocking until the image has loaded so
 * its width and height are known.
 */
package app.core.client.config.widgets;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;

/** Shows an image at its own size. */
public class ImageView extends Component
{
	private final Image image;

	public ImageView (Image image)
	{
		this.image = image;
		MediaTracker tracker = new MediaTracker (this);
		tracker.addImage (image, 0);
		try {
			tracker.waitForID (0);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		// An unknown dimension comes back as -1 and is clamped to 0.
		setPreferredSize (new Dimension (Math.max (image.getWidth (null), 0),
			Math.max (image.getHeight (null), 0)));
		setMinimumSize (getPreferredSize());
	}

	public void paint (Graphics graphics)
	{
		graphics.drawImage (image, 0, 0, this);
	}
}
