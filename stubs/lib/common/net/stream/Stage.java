/* Stand-in for the outside library lib.common (no registry serves it): only the members this project calls. */
package lib.common.net.stream;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * One step of a stream: it takes the input fed to it and writes output to be read.
 * It runs each time it is fed until it is closed; then isSuccess() tells how it ended.
 */
public abstract class Stage {

	private final ByteArrayOutputStream input = new ByteArrayOutputStream();

	private final ByteArrayOutputStream output = new ByteArrayOutputStream();

	private boolean ready;

	private boolean closed;

	private boolean success;

	/** adds data (none if null) to the input and runs the stage while it is open */
	public synchronized int feed(byte[] data) throws StreamException {
		if (data != null)
			input.write(data, 0, data.length);
		return closed ? 0 : readNext();
	}

	protected int readNext() throws StreamException {
		advance(0);
		return 0;
	}

	public abstract void advance(int requested) throws StreamException;

	protected boolean hasInput() {
		return input.size() > 0;
	}

	protected byte[] readInput() {
		byte[] data = input.toByteArray();
		input.reset();
		return data;
	}

	protected void write(byte[] data) {
		output.write(data, 0, data.length);
	}

	/** takes at most count bytes of the output */
	public synchronized byte[] read(int count) {
		byte[] data = output.toByteArray();
		int n = Math.max(0, Math.min(count, data.length));
		output.reset();
		output.write(data, n, data.length - n);
		return Arrays.copyOf(data, n);
	}

	public int available() {
		return output.size();
	}

	/** marks the output written so far as ready to be read */
	protected void notifyData() {
		ready = true;
	}

	public boolean isReady() {
		return ready && available() > 0;
	}

	protected void setClosed(boolean closed) {
		this.closed = closed;
	}

	public boolean isClosed() {
		return closed;
	}

	protected void setSuccess(boolean success) {
		this.success = success;
	}

	public boolean isSuccess() {
		return success;
	}

}
