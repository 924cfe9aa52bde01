/*
 * Checks that the defaults provider hands out copies, so callers cannot change its values, and
 * falls back to a 4000 ms timeout when none is set. It also checks that each value decodes a sized
 * slice at an offset, encodes it back, and rejects too-short input and too-small targets.
 */
package fq.iv.kuh.config;

import static org.junit.Assert.*;

import app.base.error.SerialException;
import app.base.serial.Encodable;
import fq.iv.kuh.wlib.Envelope;
import org.junit.Test;

public class ValuesTest {
   @Test
   public void defaultsHandedOutAsCopies() {
      DefaultsProvider provider = DefaultsProvider.getInstance();
      provider.setDimensions(new Dimensions(3, 5));
      provider.setTimeout(new Timeout(700));
      Dimensions dimensions = (Dimensions)provider.getDimensions();
      dimensions.setWidth(9);
      ((Timeout)provider.getTimeout()).setMillis(1);
      assertEquals(new Dimensions(3, 5), provider.getDimensions());
      assertEquals(new Timeout(700), provider.getTimeout());
      // Clearing the timeout makes the provider fall back to 4000 ms.
      provider.setTimeout(null);
      assertEquals(4000, ((Timeout)provider.getTimeout()).getMillis());
   }

   @Test
   public void payloadDecodedAndEncodedBack() throws SerialException {
      Dimensions dimensions = new Dimensions();
      dimensions.setLength(2);
      Timeout timeout = new Timeout();
      timeout.setSize(2);
      Envelope envelope = new Envelope("a", "b", 1);
      envelope.setSize(2);
      for (Encodable value : new Encodable[] {dimensions, timeout, envelope}) {
         // With size 2 and offset 1, decoding reads bytes 2 and 3 and returns the count 2.
         assertEquals(2, value.decodeFrom(new byte[] {1, 2, 3, 4}, 1));
         assertArrayEquals(new byte[] {2, 3}, value.toBytes());
         byte[] bits = new byte[3];
         // Encoding at offset 1 into 3 bytes leaves index 0 untouched.
         assertEquals(2, value.encodeTo(bits, 1));
         assertArrayEquals(new byte[] {0, 2, 3}, bits);
         try {
            // One byte is shorter than the size, and a 1-byte target cannot hold 2 bytes, so both
            // throw.
            value.decodeFrom(new byte[] {1});
            fail();
         } catch (SerialException expected) {
         }
         try {
            value.encodeTo(new byte[1]);
            fail();
         } catch (SerialException expected) {
         }
      }
      // Changing the length after decoding does not change the bytes already held.
      dimensions.setLength(4);
      assertArrayEquals(new byte[] {2, 3}, dimensions.toBytes());
   }
}
