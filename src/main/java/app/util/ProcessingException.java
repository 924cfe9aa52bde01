package app.util;

/**
 * Thrown when a utility operation, such as compression or taking from
 * an empty queue, cannot be carried out.
 */
public class ProcessingException extends ChainedException
{
   public ProcessingException(String message)
   {
      super(message);
   }

   public ProcessingException(Throwable cause)
   {
      super(cause);
   }
}
