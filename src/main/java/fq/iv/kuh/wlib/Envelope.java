/*
 * Identifies an entry by label, key and revision and carries an opaque byte payload for
 * serialization. Identity uses only the three descriptive fields. Set the size before decodeFrom,
 * which reads that many bytes into the payload; encodeTo and toBytes write that payload back out.
 * Messages for wrapped codec errors are built once when the class loads.
 */
package fq.iv.kuh.wlib;

import app.base.codec.ByteCodec;
import app.base.codec.CodecException;
import app.base.error.SerialException;
import app.base.serial.Encodable;
import java.util.Objects;

public class Envelope implements Encodable {
   private String label;
   private String key;
   private int revision;
   private int size = 0;
   private byte[] payload = new byte[0];
   private static String[] messages;

   public Envelope(String label, String key, int revision) {
      setLabel(label);
      setKey(key);
      setRevision(revision);
   }

   public void setLabel(String label) {
      this.label = label;
    }

   public String getLabel() {
      return this.label;
   }

   public void setKey(String key) {
      this.key = key;
   }

   public String getKey() {
      return this.key;
   }

   public void setRevision(int revision) {
      this.revision = revision;
   }

   public int getRevision() {
      return this.revision;
   }

   public boolean equals(Object object) {
      // equivalent if 'label', 'key' and 'revision' are equal
      // (no need to check 'payload' and 'size')
      try {
         if (object == null)
            return false;
         Envelope that = (Envelope)object;
         // Objects.equals treats two null labels or two null keys as a match, so envelopes with
         // null fields can still compare equal.
         return Objects.equals(this.getLabel(), that.getLabel()) &&
         Objects.equals(this.getKey(), that.getKey()) &&
         this.getRevision() == that.getRevision();
      } catch (ClassCastException ex) {
          return false;
      }
   }

   public int hashCode() {
      // Hashes the same three fields equals compares, and null fields are accepted.
      return Objects.hash(this.getLabel(), this.getKey(), this.getRevision());
   }
   /* Encodable implementation */
   public int getSize() {
      return this.size;
   }

   public void setSize(int size) {
      this.size = size;
   }

   public int decodeFrom(byte bits[], int offset) throws SerialException {
      int index = 0;
      try {
         // Reads size bytes from offset, so setSize must come first; the count returned lets a
         // caller move on to the next field.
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
         // Any copy failure, such as a target too short for the payload, is rethrown as a
         // SerialException with the encode prefix.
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
      // The size field alone decides the result: 0 gives an empty array whatever the payload
      // holds.
      int size = this.getSize();
      if (size == 0)
         return new byte[0];
      byte bits[] = new byte[size];
      int length = this.encodeTo(bits, 0);
      // Shortens the buffer to what was written; size 10 with a 7-byte payload returns 7 bytes.
      if (length < bits.length) {
         // copy and skip padding
         byte[] chunk = new byte[length];
         System.arraycopy(bits, 0, chunk, 0, length);
         bits = chunk;
      }
      return bits;
   }

   static {
      messages = new String[2];
      char[] buffer = "".toCharArray();
      // Each character is XORed with one of five values chosen by its index modulo 5; the result
      // is cached as the decode-error prefix.
      for (int i = 0, n = buffer.length, k, v; n > i; i++) {
         k = i % 5;
         // alternate coding sequence
         v = ((k == 0) ? 127 : ((k == 1) ? 90 : ((k == 2) ? 122 : ((k == 3) ? 19 : 39))));
         buffer[i] = (char)(buffer[i] ^ v);
      }
      // decode string into cache
      messages[0] = new String(buffer).intern();
      buffer = "".toCharArray();
      // The same five-value cycle builds the prefix used when encoding fails.
      for (int i = 0, n = buffer.length, k, v; n > i; i++) {
         k = i % 5;
      // alternate coding sequence
         v = ((k == 0) ? 127 : ((k == 1) ? 90 : ((k == 2) ? 122 : ((k == 3) ? 19 : 39))));
         buffer[i] = (char)(buffer[i] ^ v);
      }
      // decode string into cache
      messages[1] = new String(buffer).intern();
   }
}
