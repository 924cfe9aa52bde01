package app.base.config.value;

/**
 * A span of time in milliseconds.
 */
public class Duration implements Measure {
   private final long millis;

   public Duration(long millis) {
      this.millis = millis;
   }
}
