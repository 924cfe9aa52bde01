package app.util.checksum;

import java.util.zip.CRC32;

/**
 * A CRC-32 checksum over the bytes passed to <code>update()</code>.
 */
public class Checksum
{
   private CRC32 crc = new CRC32();

   public void update(byte[] data)
   {
      crc.update(data, 0, data.length);
   }

   public int getValue()
   {
      return (int)crc.getValue();
   }
}
