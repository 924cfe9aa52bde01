package app.base.error;

/**
 * Thrown when a value cannot be encoded or decoded.
 */
public class SerialException extends Exception {
   public SerialException(String message) {
      super(message);
   }
}
