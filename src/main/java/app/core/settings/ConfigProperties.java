/*
 * Loads the config.properties resource from the class path root once, on the first getInstance()
 * call. Lookups then fall back to the given default when a key is absent.
 */
package app.core.settings;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The library's settings, read once from the <code>config.properties</code>
 * resource beside this class path's root.
 */
public class ConfigProperties
{
   private static final String RESOURCE = "/config.properties";

   private static ConfigProperties instance;

   private final Properties properties = new Properties();

   private ConfigProperties() throws IOException
   {
      InputStream in = ConfigProperties.class.getResourceAsStream(RESOURCE);
      // A missing resource throws instead of leaving empty settings, and since instance stays null
      // the next getInstance() tries again.
      if (in == null)
         throw new IOException("settings not found: " + RESOURCE);
      try
      {
         properties.load(in);
      }
      finally
      {
         in.close();
      }
   }

   public static synchronized ConfigProperties getInstance() throws IOException
   {
      if (instance == null)
         instance = new ConfigProperties();
      return instance;
   }

   public String getProperty(String key, String defaultValue)
   {
      return properties.getProperty(key, defaultValue);
   }
}
