package app.base.config.value;

/**
 * A size of <b>width</b> by <b>height</b>.
 */
public class Extent implements Measure {
   private final int width;
   private final int height;

   public Extent(int width, int height) {
      this.width = width;
      this.height = height;
   }
}
