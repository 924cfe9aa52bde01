/*
 * Loads the shared mode configuration from empty settings and checks that it comes out enabled,
 * with mode 0 available and mode 2 not.
 */
package app.config;

import static org.junit.Assert.*;

import java.util.Properties;
import org.junit.Test;

public class ModeConfigTest
{
   @Test
   public void loadsModeFromSettings()
   {
      ModeConfig config = ModeConfig.getInstance();
      config.load(new Properties());
      assertTrue(config.isEnabled());
      assertTrue(ModeConfig.isAvailable(0));
      assertFalse(ModeConfig.isAvailable(2));
   }
}
