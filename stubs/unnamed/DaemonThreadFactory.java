/*
 * Stand-in for OkHttp's Util.threadFactory(name, daemon) as TaskRunner2's backend takes it: every
 * thread gets the given name and daemon flag.
 */
package unnamed;

public final class DaemonThreadFactory implements WorkerThreadFactory {
    public final String name;
    public final boolean daemon;

    public DaemonThreadFactory(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, this.name);
        thread.setDaemon(this.daemon);
        return thread;
    }
}
