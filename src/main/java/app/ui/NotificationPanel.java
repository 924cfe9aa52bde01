package app.ui;

import app.core.display.widget.Graphic;
import app.core.display.widget.TextComponent;
import app.core.media.item.Slide;
import app.core.messaging.queue.MessageQueue;
import app.core.messaging.queue.QueueEntry;
import app.core.runtime.Bean;

import framework.base.logging.Logger;
import app.util.ProcessingException;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Vector;

/** A <code>NotificationPanel</code> is a <code>java.awt.Component</code> that
  * displays a set of sprites that slides a media item from one edge of a
  * panel to another before it is destroyed. The component reads messages from
  * a message queue, decodes the message, create a sprite, then and slides the
  * sprite onto the panel.
  */
public class NotificationPanel extends Container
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

	/** Stage value, initialised to 1. */
	private int stage;
	
	/** Margin size. */
	private int margin;

	private boolean paused = false;

// Constructors and Initialization

	/** Constructs a component for displaying slides.
	  *
	  * @param source the instance name.
	  *
	  * @param messageQueue the slide message queue or null.
	  */
	public NotificationPanel (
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
	public NotificationPanel (
		String source,
		MessageQueue messageQueue,
		Image background)
	{
		this.logger = Bean.getInstance().getFactory().getLogger
			(getClass().getName());
		this.stage = 1;
		this.sprites = new Vector();

		setBackground (background);
		setSource (source);
		setMessageQueue (messageQueue);
		setPlaceholder (emptyComponent);
		setMargin (50);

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

	/** Sets the background image. */
	public void setBackground (Image background)
	{
		this.background = background;
	}

	/** Sets the margin size. */
	public void setMargin (int margin)
	{
		if (margin < 0) {
			this.margin = 0;
		} else {
			this.margin = margin;
		}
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
	private Sprite createSprite (QueueEntry entry)
	{
		if (entry == null) {
			return null;
		}

		Graphic graphic = entry.getGraphic();
		Slide slide = null;

		try {
			slide = (Slide) entry.getContent();
		} catch (ClassCastException e) {
			logger.error (strings[0], e);
		}

		if (graphic == null || slide == null) {
			return null;
		}

		Sprite sprite = null;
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

		switch (slide.getDirection()) {
		case 0:
			// Enters at the right edge and moves left.
			sprite = new Sprite (slide, graphic,
				-slide.getSpeed(), 0, getWidth(), y,
				getWidth() + graphic.getWidth(), 0);
			break;
		case 1:
			// Enters at the left edge and moves right.
			sprite = new Sprite (slide, graphic,
				slide.getSpeed(), 0, -graphic.getWidth(), y,
				getWidth() + graphic.getWidth(), 0);
			break;	
		case 3:
			// Enters at the top edge and moves down.
			sprite = new Sprite (slide, graphic,
				0, slide.getSpeed(), (getWidth() - graphic.getWidth()) / 2,
				-graphic.getHeight(), 0, getHeight() + graphic.getHeight());
			break;
		case 2:
			// Enters at the bottom edge and moves up.
			sprite = new Sprite (slide, graphic,
				0, -slide.getSpeed(), (getWidth() - graphic.getWidth()) / 2,
				getHeight(), 0, getHeight() + graphic.getHeight());
			break;
		}

		return sprite;
	}

	/** Advances the views that slide media items from one edge of the parent
	  * to the other.
	  *
	  * @return true if the display is updated.
	  */
	public boolean advance()
	{
		boolean updated = false;
		
		if (placeholderShown) {
			updatePlaceholder();
		} else if (!paused) {
			for (int i = 0; i < sprites.size(); )
			{
				Sprite sprite = (Sprite) sprites.elementAt (i);
				sprite.update (System.currentTimeMillis());

				if (sprite.isMoved())
					updated = true;
				
				if (sprite.isFinished()) {
					sprites.removeElementAt (i);
					remove ((Component) sprite.getGraphic());
					updated = true;				
				} else {	
					i++;
				}
			}

			if (sprites.size() > 0) {
				Sprite last = (Sprite) sprites.lastElement();
				if (messageQueue.size() > 0 && hasRoom (last, margin)) {
					updated = true;
					spawnSprite();
				}	
			} else if (messageQueue.size() > 0) {
				updated = true;
				spawnSprite();
			} else {
				updatePlaceholder();
			}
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
		Sprite sprite = null;
	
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

	/** Returns true if there is room for the sprite. 
	  *
	  * @param sprite the sprite to test.
	  *
	  * @param margin the size of the margin.
	  *
	  * @return true if there is room for the sprite.
	  */
	private boolean hasRoom (Sprite sprite, int margin)
	{
		if (sprite == null || sprite.getSlide() == null) {
			return false;
		}

		boolean rc = false;
		Slide slide = sprite.getSlide();
	
		switch (slide.getDirection()) {
		case 0:
			int width = getWidth() - margin;
			rc = (sprite.getPositionX()
			+ sprite.getGraphic().getWidth() <= width);
			break;
		case 1:
			rc = (sprite.getPositionX() >= margin);
			break;	
		case 3:
			rc = (sprite.getPositionY() >= margin);
			break;
		case 2:
			int height = getHeight() - margin;
			rc = (sprite.getPositionY()
			+ sprite.getGraphic().getHeight() <= height);
			break;		
		}

		return rc;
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
				mask = 75;
				break;
			case 1:
				mask = 46;
				break;
			case 2:
				mask = 88;
				break;
			case 3:
				mask = 59;
				break;
			default:
				mask = 122;
				break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}
}
