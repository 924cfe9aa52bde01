package app;

import app.queue.model.Entry;

/**
 * Receives the entries a queue hands on: data entries and acknowledgements.
 */

public interface Endpoint
{
	void accept(Entry entry);
}
