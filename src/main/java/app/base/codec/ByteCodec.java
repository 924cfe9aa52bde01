package app.base.codec;

import app.util.ByteUtils;

/**
 * Reads ranges of a byte buffer.
 */
public class ByteCodec {
   /**
    * Returns a copy of <code>length</code> bytes of <code>bits</code>
    * from <code>offset</code> on.
    *
    * @throws CodecException if the range is not inside <code>bits</code>
    */
   public static byte[] read(byte bits[], int offset, int length) throws CodecException {
      try {
         return ByteUtils.copyRange(bits, offset, length);
      } catch (ArrayIndexOutOfBoundsException ex) {
         throw new CodecException("range " + offset + "+" + length + " not inside " + bits.length + " bytes");
      }
   }
}
