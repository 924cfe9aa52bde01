/*
 * One shared instance owns a single-thread executor created with the class; shutdown() stops it
 * taking tasks, which isShutdown() then reports.
 */
package app.net.core.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The program's single runner of background tasks.
 */
public class TaskRunner {

	private static final TaskRunner instance = new TaskRunner();

	private final ExecutorService executor = Executors.newSingleThreadExecutor();

	public static TaskRunner getInstance() {
		return instance;
	}

	public void shutdown() {
		executor.shutdown();
	}

	public boolean isShutdown() {
		return executor.isShutdown();
	}

}
