/*
 * Context key identified by the ThreadLocal it wraps. Equality goes through DebugLog.areEqual on
 * the two ThreadLocals and the hash comes from the ThreadLocal. Two keys wrapping the same
 * ThreadLocal instance are therefore equal and hash the same.
 */
package unnamed;

public final class ThreadLocalKey implements ContextKey {
    public final ThreadLocal threadLocal;

    public ThreadLocalKey(ThreadLocal threadLocal) {
        this.threadLocal = threadLocal;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity short-circuits to true. A non-ThreadLocalKey argument, null included, gives
        // false.
        if (this != other) {
            if (other instanceof ThreadLocalKey) {
                if (DebugLog.areEqual(this.threadLocal, ((ThreadLocalKey) other).threadLocal)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return this.threadLocal.hashCode();
    }

    @Override
    public final String toString() {
        return "ThreadLocalKey(threadLocal=" + this.threadLocal + ")";
    }
}
