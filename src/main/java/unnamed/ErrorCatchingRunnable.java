/*
 * A background job whose failure is handed to onError instead of escaping the thread that runs it
 * (the high-usage checks that BgRecv queues).
 */
package unnamed;

public abstract class ErrorCatchingRunnable implements Runnable {
    public ErrorCatchingRunnable() {
    }

    public abstract void runTask();

    public abstract void onError(Exception e);

    @Override
    public final void run() {
        try {
            runTask();
        } catch (Exception e) {
            onError(e);
        }
    }
}
