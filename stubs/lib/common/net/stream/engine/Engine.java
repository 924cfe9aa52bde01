/* Stand-in for the outside library lib.common (no registry serves it): only the members this project calls. */
package lib.common.net.stream.engine;

import lib.common.net.stream.Stage;
import lib.common.net.stream.StreamException;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives registered stages in priority order, highest first: a stage runs once all before it are closed.
 * Received bytes go to the first open stage; read() gives the stages' output in the same order.
 */
public class Engine {

	private record Entry(Stage stage, int priority, Object type) {
	}

	private final List<Entry> entries = new ArrayList<>();

	public void register(Stage stage, int priority, Object type) {
		entries.add(new Entry(stage, priority, type));
		entries.sort((a, b) -> Integer.compare(b.priority(), a.priority()));
	}

	public void receive(byte[] src) throws StreamException {
		drive(null);
		drive(src);
	}

	public byte[] read(int count) throws StreamException {
		drive(null);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (Entry e : entries)
			out.writeBytes(e.stage().read(count - out.size()));
		return out.toByteArray();
	}

	/** @return whether read() would give bytes now (false where driving the stages fails, as read() would) */
	public boolean isReady() {
		try {
			drive(null);
		} catch (StreamException ex) {
			return false;
		}
		return entries.stream().anyMatch(e -> e.stage().isReady());
	}

	public boolean isDone() {
		return entries.stream().allMatch(e -> e.stage().isClosed() && e.stage().available() == 0);
	}

	private void drive(byte[] src) throws StreamException {
		for (Entry e : entries) {
			if (!e.stage().isClosed()) {
				e.stage().feed(src);
				src = null;
			}
			if (!e.stage().isClosed())
				return;
		}
	}

}
