/*
 * Defines a checked exception that holds an optional cause in its own field and returns it from
 * getCause. Each printStackTrace variant prints this exception's trace, then the prefix and the
 * cause's trace to the same destination.
 */
package app.util;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * A general exception type that offers encapsulation of a
 * "chained", or causal, exception.
 */
public class ChainedException extends Exception
{
   /**
    * Set only by the two constructors that take a cause; it stays null otherwise, and the print
    * methods then skip the cause section.
    */
   Throwable cause;

   private static String causePrefix = "".intern();

   public ChainedException()
   {
   }

   public ChainedException(String message)
   {
      super(message);
   }

   public ChainedException(String message, Throwable cause)
   {
      this(message);
      this.cause = cause;
   }

   public ChainedException(Throwable cause)
   {
      this();
      this.cause = cause;
   }

   public Throwable getCause()
   {
      return cause;
   }

   /*
    The following printStackTrace methods have been overriden to
    add causation information
   */
   public void printStackTrace()
   {
      // Calls super's PrintStream overload directly, because super.printStackTrace() would
      // dispatch to the override below and print the cause twice.
      super.printStackTrace(System.err);
      if (cause != null)
      {
         System.err.print(causePrefix);
         cause.printStackTrace(System.err);
      }
   }

   public void printStackTrace(PrintStream stream)
   {
      super.printStackTrace(stream);
      if (cause != null)
      {
         stream.print(causePrefix);
         cause.printStackTrace(stream);
      }
   }

   public void printStackTrace(PrintWriter writer)
   {
      super.printStackTrace(writer);
      if (cause != null)
      {
         writer.print(causePrefix);
         cause.printStackTrace(writer);
      }
   }
}
