package fq.iv.kuh.config;

import app.base.config.api.Defaults;
import app.base.config.api.Dimensional;
import app.base.config.api.Timed;

/**
 * Shared holder of the default dimensions and timeout.
 *
 */
public class DefaultsProvider implements Defaults {
   private Timeout timeout;
   private Dimensions dimensions;
   // shared instance, created eagerly
   private static DefaultsProvider instance = new DefaultsProvider();

   public static DefaultsProvider getInstance() {
      return DefaultsProvider.instance;
   }

   public void setDimensions(Dimensions dimensions) {
      this.dimensions = dimensions;
   }

   public Dimensional getDimensions() {
      // return a copy of default dimensions
      if (this.dimensions != null)
         return (Dimensions)(this.dimensions.clone());
      return new Dimensions();
   }

   public void setTimeout(Timeout timeout) {
      this.timeout = timeout;
   }

   public Timed getTimeout() {
      // return a copy of default timeout
      if (this.timeout != null)
         return (Timeout)(this.timeout.clone());
      return new Timeout();
   }
}
