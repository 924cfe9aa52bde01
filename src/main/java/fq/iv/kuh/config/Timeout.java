/*
 * Holds a timeout in milliseconds, defaulting to 4000, together with a byte payload handled
 * through the same encode and decode steps as the other wrappers. Equality and hashing depend only
 * on the millisecond value. Call setSize before decodeFrom, because decoding reads that many
 * bytes; encodeTo and toBytes then work on the stored payload. Error prefixes for failed decodes
 * and encodes are rebuilt once in the static block.
 */
package fq.iv.kuh.config;

import app.base.config.api.Timed;
import app.base.config.value.Duration;
import app.base.config.value.Measure;
import app.base.codec.ByteCodec;
import app.base.codec.CodecException;
import app.base.error.SerialException;

/**
 * Wrapper class to handle the <b>timeout</b> parameter in milliseconds.
 *
 */
public class Timeout implements Timed {
    private static final long DEFAULT_MILLIS = 4000;
    private long millis;
    private int size = 0;
    private byte[] payload = new byte[0];
    private static String[] messages;

    public Timeout() {
        this(DEFAULT_MILLIS);
    }

    public Timeout(long millis) {
        setMillis(millis);

    }

    public long getMillis() {
        return this.millis;
    }

    public void setMillis(long millis) {
        // A negative value does not pass through: setMillis(-1) stores 4000, while 0 is kept as
        // given.
        if (millis >= 0) {
            this.millis = millis;
        } else {
            this.millis = DEFAULT_MILLIS;
        }
    }

    public boolean equals(Object object) {
        try {
            if (object == null)
                return false;
            // Any object that is not a Timeout causes a ClassCastException here, which is caught
            // and turns the result into false.
            Timeout that = (Timeout) object;
            return this.getMillis() == that.getMillis();
        } catch (ClassCastException ex) {
        }
        return false;
    }

    public int hashCode() {
        // Hashes the same single value that equals compares, so equal timeouts hash alike.
        return Long.hashCode(this.getMillis());
    }

    public Measure toDuration() {
        return new Duration(this.millis);
    }
    /* Encodable implementation */

    public void setSize(int size) {
        this.size = size;
    }

    public int getSize() {
        return this.size;
    }

    public int decodeFrom(byte bits[], int offset) throws SerialException {
        int index = 0;
        try {
            // Consumes exactly size bytes from offset, so a size of 0 leaves nothing consumed.
            this.payload = ByteCodec.read(bits, (offset + index), this.size);
            index += this.size;
        } catch (CodecException ex) {
            throw new SerialException(messages[0].concat(ex.toString()));
        }
        return index;
    }

    public int decodeFrom(byte bits[]) throws SerialException {
        return this.decodeFrom(bits, 0);
    }

    public int encodeTo(byte bits[], int offset) throws SerialException {
        int index = 0;
        try {
            // A target too short for the payload at offset makes the copy fail, and the error is
            // wrapped as a SerialException.
            System.arraycopy(this.payload, 0, bits, (offset + index), this.payload.length);
            index += this.payload.length;
        } catch (Exception ex) {
            throw new SerialException(messages[1].concat(ex.toString()));
        }
        return index;
    }

    public int encodeTo(byte bits[]) throws SerialException {
        return this.encodeTo(bits, 0);
    }

    public byte[] toBytes() throws SerialException {
        int size = this.getSize();
        // The declared size, not the payload length, decides the result, so size 0 returns an
        // empty array.
        if (size == 0)
            return new byte[0];
        byte bits[] = new byte[size];
        int length = this.encodeTo(bits, 0);
        // Trims unused room; size 6 with a 4-byte payload gives a 4-byte array.
        if (length < bits.length) {
            // copy and skip padding
            byte[] chunk = new byte[length];
            System.arraycopy(bits, 0, chunk, 0, length);
            bits = chunk;
        }
        return bits;
    }

    public Object clone() {
        try {
            // Shallow copy: the clone shares the payload array, and null comes back if cloning is
            // refused.
            return super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return null;
    }

    static {
        messages = new String[2];
        char[] buffer = "".toCharArray();
        // Each character is XORed with one of five values chosen by its index modulo 5; the result
        // becomes the decode-error prefix.
        for (int i = 0, n = buffer.length, k, v; n > i; i++) {
            k = i % 5;
            // alternate coding sequence
            v = ((k == 0) ? 92 : ((k == 1) ? 61 : ((k == 2) ? 39 : ((k == 3) ? 111 : 41))));
            buffer[i] = (char)(buffer[i] ^ v);
        }
        // decode string into cache
        messages[0] = new String(buffer).intern();
        buffer = "".toCharArray();
        for (int i = 0, n = buffer.length, k, v; n > i; i++) {
            k = i % 5;
            // alternate coding sequence
            v = ((k == 0) ? 92 : ((k == 1) ? 61 : ((k == 2) ? 39 : ((k == 3) ? 111 : 41))));
            buffer[i] = (char)(buffer[i] ^ v);
        }
        // decode string into cache
        messages[1] = new String(buffer).intern();
    }
}
