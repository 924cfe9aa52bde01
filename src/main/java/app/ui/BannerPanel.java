package app.ui;

import app.core.display.widget.Graphic;
import app.core.display.widget.TextComponent;
import app.core.media.item.Banner;
import app.core.messaging.queue.MessageQueue;
import app.core.messaging.queue.QueueEntry;
import app.core.runtime.Bean;

import framework.base.logging.Logger;
import app.util.ProcessingException;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.util.Vector;

/** A <code>BannerPanel</code> is a <code>java.awt.Component</code> that
  * displays a sequence of banners over a background. The component reads
  * messages from a message queue, creates a sprite for each banner and shows
  * one banner at a time.
  */
public class BannerPanel extends Container
	implements Animated
{

// Instance Members

	/** Logging object. */
	private Logger logger;
	
	/** Name of this instance. */
	private String source;

	/** Message queue. */
	private MessageQueue messageQueue;

	/** Component to display when no slides can be displayed. */
	private Component placeholder;

	/** Flag indicating whether the placeholder component is currently showing
	  * on the panel. */
	private boolean placeholderShown;

	/** The sprites currently displayed on the panel. */
	private Vector sprites;

	/** The background image. */
	private Image background;

	private boolean paused = false;

// Constructors and Initialization

	/** Constructs a component for displaying slides.
	  *
	  * @param source the instance name.
	  *
	  * @param messageQueue the slide message queue or null.
	  */
	public BannerPanel (
		String source,
		MessageQueue messageQueue)
	{
		this (source, messageQueue, null);
	}

	/** Constructs a component for displaying slides.
	  *
	  * @param source the instance name.
	  *
	  * @param messageQueue the slide message queue or null.
	  *
	  * @param background the background image or null.
      */	
	public BannerPanel (
		String source,
		MessageQueue messageQueue,
		Image background)
	{
		this.logger = Bean.getInstance().getFactory().getLogger
			(getClass().getName());
		this.sprites = new Vector();

		setBackground (background);
		setSource (source);
		setMessageQueue (messageQueue);
		setPlaceholder (emptyComponent);

		placeholderShown = false;
	}

// Properties

	/**
	 * Sets the place holder component to display when no slides are being
	 * shown.
	 * 
	 * @param placeholder the placeholder component to display or null for the
	 * default component.
	 */
	public void setPlaceholder (Component placeholder)
	{
		if (placeholder != null) {
			this.placeholder = placeholder;
		} else {
			this.placeholder = emptyComponent;			
		}
	}

	/** Sets the name of the slide show.
	  *
	  * @param source the name of the slide show.
	  */
	public void setSource (String source)
	{
		this.source = source;
	}

	/** Sets the background image. */
	public void setBackground (Image background)
	{
		this.background = background;
	}

	/**  Sets the message queue for this slide show. */
	public void setMessageQueue (MessageQueue messageQueue)
	{
		if (messageQueue != null) {
			this.messageQueue = messageQueue;
		} else {
			this.messageQueue = new MessageQueue (source);
		}
	}

	/**
	 * Writes a message to the queue.
	 *
	 * @param entry the message or <code>QueueEntry</code>.
	 */	 	
	public void enqueue (QueueEntry entry)
	{
		messageQueue.put (entry);
	}

	/** Returns the horizontal origin in its Parent. */
	public int getX() { return getBounds().x; }

	/** Returns the vertical origin in its Parent. */
	public int getY() { return getBounds().y; }

	/** Returns the graphics viewport height. */
	public int getHeight() { return getBounds().height; }

	/** Returns the graphics viewport width. */
	public int getWidth() { return getBounds().width; }

// Programmatic Interface

	/** Creates a sprite object from a media entry. */
	private BannerSprite createSprite (QueueEntry entry)
	{
		if (entry == null) {
			return null;
		}

		Graphic graphic = entry.getGraphic();
		Banner banner = null;

		try {
			banner = (Banner) entry.getContent();
		} catch (ClassCastException e) {
			logger.error (strings[0], e);
		}

		if (graphic == null || banner == null) {
			return null;
		}

		BannerSprite sprite =
			new BannerSprite (banner, graphic, banner.getDuration());

		int y;
		// Vertical alignment: 1 top, 2 bottom, otherwise centred.
		switch (graphic.getAlignment()) {
		case 1:
			y = 0;
			break;
		case 2:
			y = getHeight() - graphic.getHeight();
			break;
		default:
			y = getHeight() - graphic.getHeight();
			y = y / 2;
			break;
		}
		sprite.setLocation (new Point (
			(getWidth() - graphic.getWidth()) / 2, y));

		return sprite;
	}

	/** Advances the banner sprites.
	  *
	  * @return true if the display is updated.
	  */
	public boolean advance()
	{
		boolean updated = false;

		if (placeholderShown) {
			updatePlaceholder();
		} else if (!paused) {
			for (int i = 0; i < sprites.size(); ) {
				BannerSprite sprite = (BannerSprite)	
					sprites.elementAt (i);
				sprite.update (System.currentTimeMillis());
	
				if (sprite.isExpired()) {
					remove ((Component) sprite.getGraphic());
					sprites.removeElementAt (i);
					updated = true;
				} else {
					i++;
				}
			}

			if (sprites.size() == 0) {
				if (messageQueue.size() > 0) {
					spawnSprite();
					updated = true;
				} else {
					updatePlaceholder();
					updated = true;
				}	
			}
		}

		if (updated) {
			getParent().repaint (getX(), getY(), getWidth(), getHeight());
		}
				
		return updated;
	}

	/** Refreshes the component. */
	public void paint (Graphics graphics)
	{
		if (background != null) {
			graphics.drawImage (background, 0, 0,
				getWidth(), getHeight(), null);
		}

		super.paint (graphics);
	}

	/** Repaints the component. */
	public void update (Graphics graphics)
	{
		paint (graphics);
	}

	/** Updates the placeholder component when no sprites are being shown. */
	public void updatePlaceholder()
	{
		if (messageQueue.size() > 0) {

			/** Remove the placeholder from the panel. */			
			if (placeholderShown && placeholder != null) {
				remove (placeholder);
				getParent().repaint (getX(), getY(), getWidth(), getHeight());				
				placeholderShown = false;			
			}
		} else {

			/** Display the placeholder on the panel. */
			if (!placeholderShown && placeholder != null) {
				placeholder.setBounds (
					(getWidth() - placeholder.getBounds().width) / 2,
					(getHeight() - placeholder.getBounds().height) / 2,
					placeholder.getBounds().width,
					placeholder.getBounds().height);
				add (placeholder);
				getParent().repaint (getX(), getY(), getWidth(), getHeight());
				placeholderShown = true;
			}		
		}
	}

	/** Pick a slide from the message queue and spawn a new sprite. */
	private synchronized void spawnSprite()
	{
		BannerSprite sprite = null;
	
		do {
			try {
				sprite = createSprite((QueueEntry) messageQueue.take());
			} catch (ProcessingException ignore) {}
		} while (sprite == null && messageQueue.size() > 0);

		if (sprite != null) {
			add ((Component) sprite.getGraphic());
			sprite.start (System.currentTimeMillis());
			sprites.addElement (sprite);
		}
	}

// Static Members

	/** String resources. */
	private static String[] strings = {
		decode(""),
		decode("")
	};

	/** The placeholder component to display on the panel when there are no
	  * sprites to show. */
	private static final Component emptyComponent =
		new TextComponent (strings[1]);

	/** Decodes an obfuscated string resource. */
	private static String decode(String encoded)
	{
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
			case 0:
				mask = 123;
				break;
			case 1:
				mask = 101;
				break;
			case 2:
				mask = 78;
				break;
			case 3:
				mask = 85;
				break;
			default:
				mask = 90;
				break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}
}
