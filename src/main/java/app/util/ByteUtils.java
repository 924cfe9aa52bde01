package app.util;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * A collection of useful methods for handling byte-level data.
 * <p>
 * Main areas of functionality are:
 * <br>
 * <ul>
 *    <li>integer/long-to-byte-array conversions</li>
 *    <li>byte-level array comparisons</li>
 *    <li>array merging</li>
 *    <li>piecemeal array extraction</li>
 *    <li>basic compression</li>
 * </ul>
 * <p>
 * All binary data is assumed to be unsigned, which means that the byte
 * value <code>(byte)0xff</code>, when converted to int/long equals
 * <code>255</code>, not <code>-1</code>.
 */
public class ByteUtils
{
   private static String boundsMessage = "".intern();

   /**
    * Converts an <code>int</code> value into 4 bytes, stored in a byte array
    * in little-endian format.
    * <p>
    * That is, the byte at index 0 in the array will be the least-significant
    * for the input value, and that at index 3 will be the most significant.
    */
   public static byte[] intToBytes(int value)
   {
      byte[] vBytes = new byte[4];

      for (int i = 0; i < 4; i++)
      {
         vBytes[i] = (byte)((value >> i * 8) & 0xff);
      }

      return vBytes;
   }

   /**
    * Converts an array of (up to) 4 bytes (stored in little-endian format)
    * to an <code>int</code> value.
    * <p>
    * That is, the byte at index 0 in the array will be the least-significant
    * for the returned integer, and that at index 3 will be the most significant.
    *
    * @param bytes the byte array
    * @return the integer value, or 0 if <code>bytes</code>
    *         is <code>null</code> 
    */
   public static int bytesToInt(byte[] bytes)
   {
      int out = 0;
      if (bytes == null)
         bytes = new byte[0];
      int len = 4;
      if (bytes.length < len)
         len = bytes.length;

      for (int i = 0; i < len ; i++)
      {
         out += (bytes[i] & 0xff) << (i * 8);
      }
      return out;   
   }

   /**
    * Converts a <code>long</code> value into 8 bytes.
    * 
    * @see #intToBytes
    */
   public static byte[] longToBytes(long value)
   {
      byte[] vBytes = new byte[8];

      for (int i = 0; i < 8; i++)
      {
         vBytes[i] = (byte)((value >> i * 8) & 0xff);
      }

      return vBytes;
   }

   /**
    * Converts an array of (up to) 8 bytes to a <code>long</code> value.
    * @see #bytesToInt
    */
   public static long bytesToLong(byte[] bytes)
   {
      long out = 0;
      if (bytes == null)
         bytes = new byte[0];
      int len = 8;
      if (bytes.length < len)
         len = bytes.length;

      for (int i = 0; i < len ; i++)
      {
         out += (((long)bytes[i]) & 0xffL) << ((long)i * 8L);
      }
      return out;   
   }

   /**
    * Converts a single <code>byte</code> value to an equivalent integer value
    * (i.e. as if the byte were unsigned).
    */
   public static int unsignedByte(byte aByte)
   {
      int out = aByte;
      if (aByte < 0)
         out += 256;
      return out;
   }   

   /**
    * Compares 2 byte arrays for exact equality.
    *
    * @param array1 one array
    * @param array2 the other array
    * @return <code>true</code> if <code>array1</code> and <code>array2</code>
    *         are equal. If both arrays are <code>null</code>, returns 
    *         <code>true</code>.
    */
   public static boolean bytesEqual(byte[] array1, byte[] array2)
   {
      if (array1 == null && array2 == null)
         return true;
      else if (array1 == null || array2 == null)
         return false;
      else if (array1.length != array2.length)
         return false;
      
      boolean match = true;
      for (int i = 0; i < array1.length && match; i++)
      {
         if (array1[i] != array2[i])
            match = false;
      }
      
      return match;
   }

   /**
    * Combines 2 byte arrays into one.
    *
    * @param array1 the first array to be merged, or <code>null</code>
    * @param array2 the second array to be merged, or <code>null</code>
    * @return the merged array, which will be <code>null</code> only if
    *         both input arrays are.
    */
   public static byte[] concat(byte[] array1, byte[] array2)
   {
      if (array1 == null && array2 == null)
         return null;
      else if (array1 ==  null || array1.length == 0)
         return array2;
      else if (array2 ==  null || array2.length == 0)
         return array1;
      else
      {
         byte[] returnArray = new byte[array1.length + array2.length];
         System.arraycopy(array1, 0, returnArray, 0, array1.length);
         System.arraycopy(array2, 0, returnArray, array1.length, array2.length);
         return returnArray;
      }
      
   }
   
   /**
    * Returns a subset of a supplied byte array, starting at
    * <code>startIndex</code>, and running for <code>length</code>
    * bytes.
    *
    * @param array the source array
    * @param startIndex the starting offset of the range
    * @param length the number of bytes to copy
    * @return the requested array range
    * @throws ArrayIndexOutOfBoundsException if the indices
    *     are invalid for the length of the source array
    */
   public static byte[] copyRange(byte[] array, int startIndex, int length)
      throws ArrayIndexOutOfBoundsException
   {
      if (startIndex + length > array.length || length < 0)
         throw new ArrayIndexOutOfBoundsException(boundsMessage);
      else
      {
         byte[] newArray = new byte[length];
         System.arraycopy(array, startIndex, newArray, 0, newArray.length); 
         return newArray;
      }      
   }

   /**
    * Reads an entire stream into a byte array.
    *
    * @param stream the stream to be read
    * @return a byte array containing the stream data
    * @throws IOException if a problem occurs during the read
    */
   public static byte[] readAll(InputStream stream)
      throws IOException
   {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buf = new byte[128];
      int count = 0;
      
      while (stream.available() >= 0 && count >= 0)
      {
         count = stream.read(buf, 0, buf.length);
         if (count < 1)
            continue;
         out.write(buf, 0, count);
      }
      return out.toByteArray();
      
   }

   /**
    * Compresses the input byte array using the GZip algorithm.
    *
    * @param original the array to compress
    * @return the compression result.
    * @throws ProcessingException if an exception occurs in the compression
    *     process
    */
   public static byte[] gzip(byte[] original)
      throws ProcessingException
   {
      try
      {
         ByteArrayOutputStream baos = new ByteArrayOutputStream();
         GZIPOutputStream gzip = new GZIPOutputStream(baos);
         gzip.write(original, 0, original.length);
         gzip.finish();
         gzip.close();
         baos.close();
         return baos.toByteArray();
      }
      catch (IOException e)
      {
         throw new ProcessingException(e);
      }


   }

   /**
    * Decompresses the input array, assuming it was compressed using
    * the GZip algorithm.
    *
    * @param compressed the array to decompress
    * @return the decompression result.
    * @throws ProcessingException if an exception occurs in the decompression
    *     process
    */
   public static byte[] gunzip(byte[] compressed)
      throws ProcessingException
   {
      try
      {
         ByteArrayInputStream bais = new ByteArrayInputStream(compressed);
         GZIPInputStream gzip = new GZIPInputStream(bais);
         try
         {
            return ByteUtils.readAll(new BufferedInputStream(gzip));
         }
         finally
         {
            gzip.close();
            bais.close();
         }
      }
      catch (IOException e)
      {
         throw new ProcessingException(e);
      }
   }

}
