package app.core.client.ui;

import java.util.Vector;

/** Updates the registered control groups on one background thread. */
public class TaskRunner implements Runnable
{
	private static final TaskRunner instance = new TaskRunner();

	private final Vector groups = new Vector();

	private Thread thread;

	public static TaskRunner getInstance()
	{
		return instance;
	}

	public void addGroup (ComponentGroup group)
	{
		groups.addElement (group);
	}

	/** Starts the background thread unless it is running. */
	public synchronized void start()
	{
		if (thread == null) {
			thread = new Thread (this, "TaskRunner");
			thread.setDaemon (true);
			thread.start();
		}
	}

	public void run()
	{
		while (true) {
			for (int i = 0; i < groups.size(); i++) {
				((ComponentGroup) groups.elementAt (i)).update();
			}
			try {
				Thread.sleep (50);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
