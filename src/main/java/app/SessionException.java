package app;

/**
 * Thrown when a session or channel cannot read, write or decode its data.
 */

public class SessionException extends Exception
{
	public SessionException(String message)
	{
		super(message);
	}
}
