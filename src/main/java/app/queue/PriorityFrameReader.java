/*
 * Sorts incoming frames into a data queue or an ack queue, then writes entries from both queues
 * back out until a byte budget is spent. fill() first reads all pending input and sorts each frame
 * by Entry.isData(); a frame that fails to read or parse is dropped without notice. It then writes
 * from the data queue, then from the ack queue, counting bytes against maxWrite, and marks the
 * channel finished once both queues are empty.
 */
package app.queue;

import app.queue.model.AckEntry;
import app.queue.model.AckQueue;
import app.queue.model.DataEntry;
import app.queue.model.DataQueue;
import app.queue.model.Entry;
import app.SessionException;
import app.Channel;
import app.Endpoint;

import java.io.ByteArrayInputStream;
import java.util.Vector;

public class PriorityFrameReader extends Channel
{
	private DataQueue dataQueue;
	private AckQueue ackQueue;
	
	public PriorityFrameReader(Endpoint sink)
	{
		dataQueue = new DataQueue(sink);
		ackQueue = new AckQueue(sink);
	}
	
	/**
	 * With a budget of 0 both write loops are skipped, so this only takes in input and may mark
	 * the channel finished; it always returns 1.
	 */
	protected int drain() throws SessionException
	{
		fill(0);
		return(1);
	}
	
	protected void fill(int maxWrite) throws SessionException
	{
		while (this.hasIncoming()) {
			try {
				Object frame = parseFrame(readFrame());
				if (frame instanceof DataEntry)
					dataQueue.add((DataEntry)frame);
				else if (frame instanceof AckEntry)
					ackQueue.add((AckEntry)frame);
			} catch (SessionException e) {
				continue;
			}
		}
		
		int written = 0;
		boolean wrote = true;
		// The budget is checked before each entry, so the last frame can overshoot it. With
		// maxWrite 10 and 8-byte frames, two frames (16 bytes) go out, and the ack loop is then
		// skipped.
		while ((written < maxWrite) && wrote) {
			AckEntry e = dataQueue.next();
			wrote = (e != null);
			
			if (wrote) {
				byte[] frame = encodeEntry(e);
				written += frame.length;
				write(frame);
				this.flush();
			}
		}
		
		// each entry id is sent at most once per call
		wrote = true;
		Vector sentIds = new Vector();
		while ((written < maxWrite) && wrote) {
			Entry e = ackQueue.next();
			wrote = (e != null);
			
			if (wrote) {
				Integer id = new Integer(e.getId());
				// A repeated id ends the ack loop instead of skipping to the next entry, because
				// continue re-tests the loop condition and wrote is now false.
				if (sentIds.contains(id)) {
					wrote = false;
					continue;
				}
				sentIds.addElement(id);
				
				byte[] frame = encodeEntry(e);
				written += frame.length;
				write(frame);
				this.flush();
			}
		}
		
		if (dataQueue.isEmpty() && ackQueue.isEmpty())
			setFinished(true);
	}
	
	protected Object parseFrame(byte[] data) throws SessionException
	{
		ByteArrayInputStream in = new ByteArrayInputStream(data);
		
		// An empty array is rejected before Entry.isData() is called on it.
		if (in.available() < 1)
			throw new SessionException(messages[1]);
		
		Entry e;
		if (Entry.isData(data)) {
			e = new DataEntry();
			e.decode(data);
		} else {
			e = new AckEntry();
			e.decode(data);
		}
		
		return(e);
	}
	
	protected byte[] encodeEntry(Entry entry) throws SessionException
	{
		byte[] s = null;
		
		// Data entries encode with true and ack entries with false; any other Entry type throws.
		if (entry instanceof DataEntry)
			s = entry.encode(true);
		else if (entry instanceof AckEntry)
			s = entry.encode(false);
		else
			throw new SessionException(messages[0]);
		
		return(s);
	}
	
	/**
	 * Messages built at class load with the same cycling five-value XOR, using this class's own
	 * keys.
	 */
	private static String[] messages;
	static {
		String[] msgs = new String[] {
			"".intern(),
			"".intern()
		};
		char c[];
		int i;
		for (int index = 0; index < msgs.length; index++) {
			c = msgs[index].toCharArray();
			// repeating five-value XOR key
			for (i = 0; i < c.length; i++) {
				int key;
				switch (i % 5) {
				case 0: key = 18; break;
				case 1: key = 76; break;
				case 2: key = 71; break;
				case 3: key = 89; break;
				default: key = 52; break;
				}
				c[i] ^= key;
			}
			msgs[index] = new String(c).intern();
		}
		messages = msgs;
	}
}
