package app.serial;

import app.util.ChainedException;

/**
 * Thrown when records cannot be serialized.
 */
public class SerializeException extends ChainedException {

	public SerializeException(String message)
	{
		super(message);
	}

	public SerializeException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
