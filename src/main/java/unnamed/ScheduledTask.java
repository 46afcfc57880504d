/*
 * Runs one unit of work chosen by kind: pruning a connection pool, sending an HTTP/2 ping, opening
 * a bubble's menu, or invoking a Function0. runOnce casts payload to the type its branch expects.
 * For pool cleanup it returns a delay in nanoseconds; every other branch returns -1.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.ConcurrentLinkedQueue;

import kotlin.jvm.functions.Function0;

/**
 * A named task that runs its Function0 payload once; runOnce returns -1 (nothing further is
 * scheduled).
 */
public final class ScheduledTask extends NamedTask {
    /**
     * Selects the runOnce branch: 1 is pool cleanup, 0 an HTTP/2 ping, 7 the bubble menu, and any
     * other value the Function0 branch. payload must fit that branch's cast, or runOnce throws
     * ClassCastException.
     */
    public final int kind;
    public final Object payload;

    /**
     * Builds a kind-1 task whose runOnce prunes the given pool.
     */
    public ScheduledTask(final ConnectionPool payload, final String s) {
        super(s, true);
        this.kind = 1;
        this.payload = payload;
    }

    /** BubbleMenuView's press task (kind 7, payload = its ComponentHolder), run on the UI handler. */
    public ScheduledTask(final Object payload, final byte kind) {
        this(kind, payload, "bubble-press");
    }

    /**
     * TypedHolder2's kind-13 release task (its holder hands itself along): scheduleRelease posts it on the UI handler,
     * 200 ms after the last request, and it then runs target as a Function0 (the default branch).
     */
    public ScheduledTask(final Object target, final TypedHolder2 holder) {
        this(13, target, "release");
    }

    public ScheduledTask(final int kind, final Object payload, final String s) {
        super(s, true);
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final long runOnce() {
        switch (this.kind) {
            case 1: {
                final ConnectionPool connectionPool = (ConnectionPool) this.payload;
                // Despite its name, this first holds the current time. Every idle duration below
                // is measured from it, and so are the final checks.
                long longestIdleNanos = System.nanoTime();
                Connection connectionToEvict = null;
                long idleDurationNanos = Long.MIN_VALUE;
                int idleConnectionCount = 0;
                int activeConnectionCount = 0;
                for (final Connection connection : connectionPool.connections) {
                    synchronized (connection) {
                        // Connections for which pruneConnection returns a positive count are only
                        // counted. The rest are candidates, and the one idle longest (now minus
                        // idleAtNanos) becomes the eviction target.
                        if (connectionPool.pruneConnection(connection, longestIdleNanos) > 0) {
                            ++idleConnectionCount;
                        } else {
                            ++activeConnectionCount;
                            final long activeConnectionCount2 = longestIdleNanos - connection.idleAtNanos;
                            if (activeConnectionCount2 > idleDurationNanos) {
                                connectionToEvict = connection;
                                idleDurationNanos = activeConnectionCount2;
                            }
                        }
                    }
                }
                final long keepAliveDurationNs = connectionPool.keepAliveNanos;
                // Nothing is evicted while the longest idle time is under keep-alive and the
                // candidates fit maxIdleConnections. The return is then the wait until the oldest
                // candidate expires: with keep-alive 300 s and oldest idle 120 s, that is 180 s in
                // nanoseconds. With no candidates it is the full keep-alive if counted connections
                // remain, else -1.
                if (idleDurationNanos < keepAliveDurationNs) {
                    if (activeConnectionCount <= connectionPool.maxIdleConnections) {
                        if (activeConnectionCount > 0) {
                            longestIdleNanos = keepAliveDurationNs - idleDurationNanos;
                            return longestIdleNanos;
                        }
                        longestIdleNanos = keepAliveDurationNs;
                        if (idleConnectionCount > 0) {
                            return longestIdleNanos;
                        }
                        return -1;
                    }
                }
                synchronized (connectionToEvict) {
                    // The target is checked again under its own lock. If it gained references or
                    // its idleAtNanos moved since the scan, nothing is evicted and 0 asks for an
                    // immediate rescan.
                    if (!connectionToEvict.references.isEmpty()) {
                        longestIdleNanos = 0;
                        return longestIdleNanos;
                    }
                    if (connectionToEvict.idleAtNanos + idleDurationNanos != longestIdleNanos) {
                        longestIdleNanos = 0;
                        return longestIdleNanos;
                    }
                    // Marking it closed to new exchanges before removal keeps it from being handed
                    // out again. Its socket is closed only after the lock is released.
                    connectionToEvict.noNewExchanges = true;
                    connectionPool.connections.remove(connectionToEvict);
                }
                ByteTable.closeQuietly(connectionToEvict.socket);
                // An emptied pool triggers cleanupQueue, and 0 requests another pass right away.
                if (connectionPool.connections.isEmpty()) {
                    connectionPool.cleanupQueue.trigger();
                }
                longestIdleNanos = 0;
                return longestIdleNanos;
            }
            case 0: {
                final okhttp3.internal.http2.Http2Connection http2Connection = (okhttp3.internal.http2.Http2Connection) this.payload;
                try {
                    // Sends a ping frame. A write failure closes the connection with
                    // PROTOCOL_ERROR as both the connection and stream error code.
                    http2Connection.getWriter().ping(false, 2, 0);
                }
                catch (IOException ex) {
                    http2Connection.close$okhttp(okhttp3.internal.http2.ErrorCode.PROTOCOL_ERROR, okhttp3.internal.http2.ErrorCode.PROTOCOL_ERROR, ex);
                }
                return -1;
            }
            case 7: {
                // The bubble was held 400 ms without moving: its menu opens.
                ((BubbleMenuView) ((ComponentHolder) this.payload).owner).showMenu();
                return -1;
            }
            default: {
                ((Function0) this.payload).invoke();
                return -1;
            }
        }
    }
}
