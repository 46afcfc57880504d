/*
 * Error task whose shouldReport declines every throwable by always returning false.
 */
package unnamed;

public final class SilentErrorTask extends ErrorReportingTask {
	@Override
	public final boolean shouldReport(Throwable ex) {
		return false;
	}

	public SilentErrorTask(TaskContext context, TaskCallback callback) {
		super(context, callback);
	}
}
