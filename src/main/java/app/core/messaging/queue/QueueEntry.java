package app.core.messaging.queue;

import app.core.display.widget.Graphic;

/** A queued message: a graphic to show and the media item telling how. */
public class QueueEntry
{
	private final Graphic graphic;

	private final Object content;

	public QueueEntry (Graphic graphic, Object content)
	{
		this.graphic = graphic;
		this.content = content;
	}

	public Graphic getGraphic()
	{
		return graphic;
	}

	public Object getContent()
	{
		return content;
	}
}
