/*
 * Wraps a Runnable as a task: running the task runs the wrapped runnable, and any throwable is
 * recorded on the task before being rethrown to the caller.
 */
package unnamed;

public final class TaskFuture extends AbstractTask implements Runnable {
    public final Runnable runnable;

    public TaskFuture(Runnable runnable) {
        runnable.getClass();
        this.runnable = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            this.runnable.run();
        } catch (Throwable th) {
            setException(th);
            throw th;
        }
    }

    @Override // unnamed.AbstractTask
    public final String pendingToString() {
        String text = this.runnable.toString();
        // Example: a runnable whose text is r yields task=[r]; the 7 in the capacity covers the
        // seven added characters.
        return Hashing.append(new StringBuilder(text.length() + 7), "task=[", text, "]");
    }
}
