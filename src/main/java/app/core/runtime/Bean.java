package app.core.runtime;

import framework.base.logging.LoggerFactory;

/** The objects the program's parts share, one instance per program. */
public class Bean
{
	private static final Bean instance = new Bean();

	private final LoggerFactory factory = new LoggerFactory();

	public static Bean getInstance()
	{
		return instance;
	}

	/** Returns the factory handing out loggers. */
	public LoggerFactory getFactory()
	{
		return factory;
	}
}
