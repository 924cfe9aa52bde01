package app.base.env;

import lib.common.log.LoggerFactory;

/**
 * The program's shared environment: the factory of its loggers.
 */
public class Environment {

	private static final Environment instance = new Environment();

	private final LoggerFactory loggerFactory = new LoggerFactory();

	public static Environment getInstance() {
		return instance;
	}

	public LoggerFactory getLoggerFactory() {
		return loggerFactory;
	}

}
