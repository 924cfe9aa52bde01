/*
 * Tests the byte helpers, the gzip round trip, the object queue, version comparison and chained
 * exception output, including their failure cases.
 */
package app.util;

import static org.junit.Assert.*;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.IOException;
import org.junit.Test;

public class UtilTest
{
   @Test
   public void bytesRoundTripAndCompress() throws Exception
   {
      // Bytes are written lowest first: 0x80000201 becomes 01 02 00 80.
      assertArrayEquals(new byte[] {1, 2, 0, (byte)0x80}, ByteUtils.intToBytes(0x80000201));
      assertEquals(0x80000201, ByteUtils.bytesToInt(ByteUtils.intToBytes(0x80000201)));
      assertEquals(-2L, ByteUtils.bytesToLong(ByteUtils.longToBytes(-2L)));
      // A single byte 0xff reads as 255, so a short array is accepted and taken as unsigned.
      assertEquals(255, ByteUtils.bytesToInt(new byte[] {(byte)0xff}));
      byte[] joined = ByteUtils.concat(new byte[] {1, 2}, new byte[] {3});
      assertArrayEquals(new byte[] {1, 2, 3}, joined);
      assertTrue(ByteUtils.bytesEqual(new byte[] {2, 3}, ByteUtils.copyRange(joined, 1, 2)));
      // Highly repetitive text, so that gzip really compresses it before the round trip.
      byte[] text = "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa".getBytes();
      assertArrayEquals(text, ByteUtils.gunzip(ByteUtils.gzip(text)));
   }

   @Test
   public void copyRangeOutOfBoundsAndBadGzip()
   {
      try
      {
         // Starting at 2 in a 3-byte array, 2 bytes run past the end.
         ByteUtils.copyRange(new byte[3], 2, 2);
         fail();
      }
      catch (ArrayIndexOutOfBoundsException expected)
      {
      }
      try
      {
         // Bytes that are not gzip fail with the IOException kept as the cause.
         ByteUtils.gunzip(new byte[] {1, 2, 3});
         fail();
      }
      catch (ProcessingException expected)
      {
         assertTrue(expected.getCause() instanceof IOException);
      }
   }

   @Test
   public void queueKeepsOrderAndFailsWhenEmpty() throws Exception
   {
      // First in, first out; removing from the empty queue throws.
      ObjectQueue queue = new ObjectQueue();
      queue.add("a");
      queue.add("b");
      assertEquals("a", queue.peekFirst());
      assertEquals("a", queue.removeFirst());
      assertEquals("b", queue.removeFirst());
      try
      {
         queue.removeFirst();
         fail();
      }
      catch (ProcessingException expected)
      {
      }
   }

   @Test
   public void versionComparison()
   {
      // Versions compare as numbers, so 8 is below 11; null or a non-number gives false.
      assertTrue(VersionCheck.versionAtLeast("17", "11"));
      assertFalse(VersionCheck.versionAtLeast("8", "11"));
      assertFalse(VersionCheck.versionAtLeast(null, "11"));
      assertFalse(VersionCheck.versionAtLeast("x", "11"));
   }

   @Test
   public void chainedExceptionPrintsItsCause()
   {
      StringWriter out = new StringWriter();
      // The printed trace must include the cause's class and message.
      new ChainedException("outer", new IllegalStateException("inner")).printStackTrace(new PrintWriter(out));
      assertTrue(out.toString().contains("outer"));
      assertTrue(out.toString().contains("IllegalStateException: inner"));
   }
}
