/* Stand-in for the outside library lib.common (no registry serves it): only the members this project calls. */
package lib.common.net.stream;

import lib.common.io.DataException;
import lib.common.io.DataSource;
import lib.common.net.stream.parse.Parser;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * Runs a parser over a data source while the bytes fed to it pass through.
 */
public class Pipeline {

	private final Parser parser;

	private final DataSource source;

	private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

	private boolean drained;

	public Pipeline(Parser parser, DataSource source) {
		this.parser = parser;
		this.source = source;
	}

	public void feed(byte[] data) throws StreamException {
		if (isComplete())
			throw new StreamException("pipeline is complete");
		pending.write(data, 0, data.length);
	}

	public int pending() {
		return pending.size();
	}

	/** parses the rest of the source; @return count fed bytes passed on */
	public byte[] process(int count) throws StreamException {
		try {
			for (byte[] b = source.read(4096); b.length > 0; b = source.read(4096))
				parser.parse(b);
		} catch (DataException ex) {
			throw new StreamException(ex.getMessage(), ex);
		}
		drained = true;
		byte[] data = pending.toByteArray();
		pending.reset();
		pending.write(data, count, data.length - count);
		return Arrays.copyOf(data, count);
	}

	public boolean isComplete() {
		return drained && pending.size() == 0;
	}

}
