/*
 * Feeds encoded entries and stray chunks to a priority reader. It checks that processing delivers
 * entries with data before acks and writes one ack per data entry and one per distinct ack id. It
 * also checks that the write limit spreads the output over calls.
 */
package app.queue;

import static org.junit.Assert.*;

import app.queue.model.AckEntry;
import app.queue.model.DataEntry;
import app.queue.model.Entry;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class PriorityFrameReaderTest
{
	@Test
	public void queuesEntriesAndWritesThemOut() throws Exception
	{
		List<Entry> delivered = new ArrayList<>();
		PriorityFrameReader reader = new PriorityFrameReader(delivered::add);
		// The chunks mix two data entries, an empty chunk, two loose bytes and a repeated ack 7,
		// with the ack arriving between the data entries.
		reader.receive(new DataEntry(1, new byte[] {9}).encode(true), new byte[0], new byte[] {1, 2},
			new AckEntry(7).encode(false), new DataEntry(2, new byte[0]).encode(true), new AckEntry(7).encode(false));
		assertFalse(reader.isFinished());
		
		reader.process(1000);
		// Four deliveries: data 1, then data 2 ahead of the earlier ack, then an ack.
		assertEquals(4, delivered.size());
		assertArrayEquals(new byte[] {9}, delivered.get(0).getData());
		assertEquals(2, delivered.get(1).getId());
		assertTrue(delivered.get(2) instanceof AckEntry);
		// acks for data 1 and 2, then ack 7 once
		assertArrayEquals(new AckEntry(1).encode(false), reader.takeFrame());
		assertArrayEquals(new AckEntry(2).encode(false), reader.takeFrame());
		assertArrayEquals(new AckEntry(7).encode(false), reader.takeFrame());
		assertNull(reader.takeFrame());
		assertTrue(reader.isFinished());
	}
	
	@Test
	public void stopsWritingAtMaxWrite() throws Exception
	{
		PriorityFrameReader reader = new PriorityFrameReader(e -> { });
		reader.receive(new DataEntry(1, new byte[0]).encode(true), new DataEntry(2, new byte[0]).encode(true));
		// A limit of 1 lets one call write a single frame, so a second call is needed to finish.
		reader.process(1);
		assertNotNull(reader.takeFrame());
		assertNull(reader.takeFrame());
		assertFalse(reader.isFinished());
		reader.process(1);
		assertTrue(reader.isFinished());
	}
}
