/*
 * Checks that envelopes compare equal by label, key and revision alone, whatever payload they
 * carry, and never equal null or another type.
 */
package fq.iv.kuh.wlib;

import static org.junit.Assert.*;

import org.junit.Test;

public class EnvelopeTest {
   @Test
   public void equalByLabelKeyAndRevision() throws Exception {
      Envelope envelope = new Envelope("a", "b", 1);
      Envelope other = new Envelope("a", "b", 1);
      other.setSize(1);
      // The decoded payload must not affect equality.
      other.decodeFrom(new byte[] {7});
      assertTrue(envelope.equals(other));
      assertFalse(envelope.equals(new Envelope("a", "b", 2)));
      assertFalse(envelope.equals(new Envelope("a", "c", 1)));
      assertFalse(envelope.equals(null));
      assertFalse(envelope.equals("a"));
   }
}
