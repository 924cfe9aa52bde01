package app.base.codec;

/**
 * Thrown when bytes cannot be read as asked.
 */
public class CodecException extends Exception {
   public CodecException(String message) {
      super(message);
   }
}
