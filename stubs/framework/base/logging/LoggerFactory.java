// Stand-in for the outside library framework.base.logging: only the members this library calls.
package framework.base.logging;

/** Hands out loggers by source name. */
public class LoggerFactory
{
	public Logger getLogger(String name)
	{
		return new Logger(name);
	}
}
