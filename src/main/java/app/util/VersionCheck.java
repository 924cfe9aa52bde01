package app.util;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Utility methods for comparing version strings and inspecting
 * system properties.
 */
public class VersionCheck
{

   // property keys and substrings to match against their values
   private static String[] strings = new String[6];
   
   static
   {
      strings[0] = "".intern();
      strings[1] = "".intern();
      strings[2] = "".intern();
      strings[3] = "".intern();
      strings[4] = "".intern();
      strings[5] = "".intern();
   }
   /**
    * Returns <code>true</code> if the version held in a system property
    * is at least the level supplied as an argument.
    * <p>
    * The comparison is performed by separately comparing 
    * corresponding segments of the 2 version strings.
    *
    * @param version the text representation of a version.
    * @return <code>true</code> if the property's version is at
    *     least the supplied version, <code>false</code> otherwise.
    *     Always returns <code>false</code> when the required permission to
    *     read the property is not granted.
    */     
   public static boolean isPropertyVersionAtLeast(String version)
   {
      try
      {
         return versionAtLeast(System.getProperty(strings[0]), version);
      }
      catch (SecurityException se)
      {
         return false;
      }
   }

   /**
    * Classifies the value of a system property by the substrings it
    * contains.
    *
    * @return <code>0</code> or <code>1</code> for the two recognised groups,
    *     <code>-1</code> if none matches or the required permission to
    *     read the property is not granted
    */
   public static int classifyProperty()
   {
      try
      {
         String property = System.getProperty(strings[4]);
   
         if (property.indexOf(strings[5]) != -1  
            || property.indexOf(strings[2]) != -1)
         {
            return 0;
         }   
         else if (property.indexOf(strings[3]) != -1
            || property.indexOf(strings[1]) != -1)
         {
            return 1;
         }   
      }
      catch (SecurityException se)
      {
         return -1;
      }
      return -1;
   }

   /**
    * Returns <code>true</code> if <code>actual</code> version is at least the 
    * level supplied as <code>required</code>.
    * <p>
    * Note that version numbers are expected to
    * be properly formed.
    *
    * @param actual the current version
    * @param required the version required
    * @return <code>true</code> if <code>actual</code> is at least
    *   <code>required</code>, <code>false</code> otherwise.
    *   Always returns <code>false</code> when either argument is null
    *   or cannot be parsed.
    */
   public static boolean versionAtLeast(String actual, String required)
   {
      if (actual == null || required == null)
         return false;
         
      int[] parsedCurrent = null;
      int[] parsedRequired = null;

      try
      {
         parsedCurrent = parseVersion(actual);
         parsedRequired = parseVersion(required);
      }
      catch (NumberFormatException nfe)
      {
         return false;
      }

      // the first pair that doesn't match decides: if the "actual" value
      // is less than the required value, then it's not ok
      int numToCheck = Math.min(parsedCurrent.length, parsedRequired.length);
      for (int i = 0; i < numToCheck; i++)
      {
         if (parsedCurrent[i] > parsedRequired[i])
            return true;
         if (parsedCurrent[i] < parsedRequired[i])
            return false;
      }

      return true;
   }


   private static int[] parseVersion(String version)
      throws NumberFormatException
   {
      Vector parts = new Vector();

      StringTokenizer outerSt = new StringTokenizer(
         version, "", false);
      while (outerSt.hasMoreTokens())
      {
         String token = outerSt.nextToken();
         StringTokenizer innerSt = new StringTokenizer(
            token, "", false);
         while (innerSt.hasMoreTokens())
         {
            parts.addElement(innerSt.nextToken());
         }
      }

      int[] ints = new int[parts.size()];
      for (int i = 0; i < parts.size(); i++)
      {
         ints[i] = Integer.parseInt((String)parts.elementAt(i));
      }
      return ints;
   }
}
