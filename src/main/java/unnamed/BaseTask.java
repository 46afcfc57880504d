/*
 * Base of the app's small posted jobs: a Runnable whose work is in execute (or in an overriding
 * run). Handlers, executors and the background callbacks run it like any Runnable.
 */
package unnamed;

public abstract class BaseTask implements Runnable {
	public BaseTask() {
		super();
	}

	@Override
	public void run() {
		execute();
	}

	/** The work of the task; runs on the thread that runs the task. */
	public void execute() {
	}
}
