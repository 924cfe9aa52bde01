// Stand-in for the outside library framework.base.logging: only the members this library calls.
package framework.base.logging;

/** Writes the messages of one named source to standard error. */
public class Logger
{
	private final String name;

	public Logger(String name)
	{
		this.name = name;
	}

	public void error(String message, Throwable cause)
	{
		System.err.println("ERROR " + name + ": " + message);
		if (cause != null)
			cause.printStackTrace();
	}
}
