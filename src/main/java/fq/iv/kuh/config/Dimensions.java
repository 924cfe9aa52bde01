/*
 * Holds a width and height pair, plus a separate byte payload that moves in and out of byte
 * arrays. Equality and hashing use only width and height, so the payload never affects
 * comparisons. Callers call setLength before decodeFrom, because decoding reads exactly that many
 * bytes; encodeTo writes back the payload that the last decode stored.
 */
package fq.iv.kuh.config;

import app.base.config.api.Dimensional;
import app.base.config.value.Extent;
import app.base.config.value.Measure;
import app.base.codec.ByteCodec;
import app.base.codec.CodecException;
import app.base.error.SerialException;

/**
 * Wrapper class to handle a size in terms of
 * <b>width</b> and <b>height</b> values.
 *
 */
public class Dimensions implements Dimensional {
   public static final int TYPE_NONE = 0;
   public static final int TYPE_ONE = 1;
   public static final int TYPE_TWO = 2;
   public static final int TYPE_THREE = 3;
   private static final int MAX_TYPE = 4;
   private static final int DEFAULT_TYPE = Dimensions.TYPE_NONE;
   private int width;
   private int height;
   private int length = 0;
   private byte[] payload = new byte[0];
   private static String[] messages;

   /**
    * MAX_TYPE (4) goes to the one-arg constructor, which adds DEFAULT_TYPE (0), so a default
    * instance has width 4 and height 0.
    */
   public Dimensions() {
      this(MAX_TYPE);
   }

   public Dimensions(int type) {
      this(type, DEFAULT_TYPE);
   }

   public Dimensions(int width, int height) {
      setWidth(width);
      setHeight(height);
   }

   public int getWidth() {
      return this.width;
   }

   public void setWidth(int width) {
      this.width = width;
   }

   public int getHeight() {
      return this.height;
   }

   public void setHeight(int height) {
      this.height = height;
   }

   public boolean equals(Object object) {
      try {
         if (object == null)
            return false;
         // A non-Dimensions argument makes this cast throw, and the catch turns that into false.
         Dimensions that = (Dimensions)object;
         return this.getWidth() == that.getWidth() && this.getHeight() == that.getHeight();
      } catch (ClassCastException ex) {
      }
      return false;
   }

   public int hashCode() {
      // Uses only the fields equals compares; for example, 3 by 5 gives 31*3+5 = 98.
      return 31 * this.getWidth() + this.getHeight();
   }

   public Measure toSize() {
      return new Extent(this.width, this.height);
   }
   /* Encodable implementation */
   public void setLength(int length) {
      this.length = length;
   }

   public int getSize() {
      return this.length;
   }

   public int decodeFrom(byte bits[], int offset) throws SerialException {
      int index = 0;
      try {
         // Reads this.length bytes from offset; the returned count tells the caller how far to
         // advance.
         this.payload = ByteCodec.read(bits, (offset + index), this.length);
         index += this.length;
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
         // If the target lacks room past offset, the copy throws and the catch wraps it.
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
      // A declared size of 0 yields an empty array even when a payload is present.
      if (size == 0)
         return new byte[0];
      byte bits[] = new byte[size];
      int length = this.encodeTo(bits, 0);
      // A payload shorter than the declared size is trimmed; size 8 with a 5-byte payload returns
      // 5 bytes.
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
         // Object.clone is shallow, so the copy shares the payload array; if cloning is refused,
         // null is returned.
         return super.clone();
      } catch (CloneNotSupportedException ex) {
       }
      return null;
   }

   static {
      messages = new String[2];
      char[] buffer = "".toCharArray();
      // Each character is XORed with one of five values chosen by its index modulo 5, giving the
      // prefix for decode errors.
      for (int i = 0, n = buffer.length, k, v; n > i; i++) {
         k = i % 5;
         // alternate coding sequence
         v = ((k == 0) ? 34 : ((k == 1) ? 75 : ((k == 2) ? 121 : ((k == 3) ? 100 : 85))));
         buffer[i] = (char)(buffer[i] ^ v);
      }
      // decode string into cache
      messages[0] = new String(buffer).intern();
      buffer = "".toCharArray();
      for (int i = 0, n = buffer.length, k, v; n > i; i++) {
         k = i % 5;
         // alternate coding sequence
         v = ((k == 0) ? 34 : ((k == 1) ? 75 : ((k == 2) ? 121 : ((k == 3) ? 100 : 85))));
         buffer[i] = (char)(buffer[i] ^ v);
      }
      // decode string into cache
      messages[1] = new String(buffer).intern();
   }
}
