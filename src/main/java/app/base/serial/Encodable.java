package app.base.serial;

import app.base.error.SerialException;

/**
 * A value that decodes its payload from a byte buffer and encodes it back.
 */
public interface Encodable {
   int getSize();

   int decodeFrom(byte bits[], int offset) throws SerialException;

   int decodeFrom(byte bits[]) throws SerialException;

   int encodeTo(byte bits[], int offset) throws SerialException;

   int encodeTo(byte bits[]) throws SerialException;

   byte[] toBytes() throws SerialException;
}
