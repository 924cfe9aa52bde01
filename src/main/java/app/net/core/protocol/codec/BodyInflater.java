/*
 * Wraps one body for two uses: inflate() decompresses all of it with zlib, giving the token as
 * preset dictionary when asked, and read() hands out raw chunks from a running offset.
 */
package app.net.core.protocol.codec;

import app.util.ByteUtils;

import lib.common.io.DataException;
import lib.common.io.DataSource;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Holds a body: inflates it (zlib, the token as preset dictionary) or reads it out as it is.
 */
public class BodyInflater implements DataSource {

	private byte[] body;

	private int offset;

	public BodyInflater(byte[] body) {
		this.body = body;
	}

	public byte[] inflate(byte[] token) throws DataException {
		Inflater inflater = new Inflater();
		inflater.setInput(body);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		try {
			while (!inflater.finished()) {
				int n = inflater.inflate(buf);
				// Zero output while a dictionary is wanted means the token must be set before
				// retrying; zero output while input is wanted means the body ended before the
				// stream.
				if (n == 0 && inflater.needsDictionary())
					inflater.setDictionary(token);
				else if (n == 0 && inflater.needsInput())
					throw new DataException("body ends early");
				out.write(buf, 0, n);
			}
		} catch (DataFormatException | IllegalArgumentException ex) {
			throw new DataException(ex.toString());
		} finally {
			inflater.end();
		}
		return out.toByteArray();
	}

	@Override
	public byte[] read(int count) {
		// With a 10-byte body, read(4) three times yields bytes 0 to 3, 4 to 7, then 8 and 9.
		int n = Math.min(count, body.length - offset);
		offset += n;
		return ByteUtils.copyRange(body, offset - n, n);
	}

}
