/*
 * Stand-in for okhttp's RealConnectionPool as its copied cleanup task (ScheduledTask kind 1) reads it:
 * the pooled connections, keep-alive and idle limits, pruneConnection (= pruneAndGetAllocationCount:
 * drops the references whose call was garbage collected and answers how many remain; a connection left
 * with none becomes idle now minus keep-alive) and cleanupQueue.trigger (= cancelAll once empty).
 */
package unnamed;

import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class ConnectionPool {
    public final ConcurrentLinkedQueue<Connection> connections = new ConcurrentLinkedQueue<>();
    public final long keepAliveNanos;
    public final int maxIdleConnections;
    public final CleanupQueue cleanupQueue = new CleanupQueue();

    public ConnectionPool(int maxIdleConnections, long keepAliveNanos) {
        this.maxIdleConnections = maxIdleConnections;
        this.keepAliveNanos = keepAliveNanos;
    }

    public int pruneConnection(Connection connection, long now) {
        Iterator<Reference<?>> references = connection.references.iterator();
        while (references.hasNext()) {
            if (references.next().get() == null) {
                references.remove();
                connection.noNewExchanges = true;
                if (connection.references.isEmpty()) {
                    connection.idleAtNanos = now - keepAliveNanos;
                    return 0;
                }
            }
        }
        return connection.references.size();
    }

    /** The pool's scheduled cleanup; trigger cancels it (nothing left to clean). */
    public static final class CleanupQueue {
        private Runnable cancel;

        public void setCancel(Runnable cancel) {
            this.cancel = cancel;
        }

        public void trigger() {
            if (cancel != null) {
                cancel.run();
            }
        }
    }
}
