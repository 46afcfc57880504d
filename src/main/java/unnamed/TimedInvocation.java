/*
 * Immutable record bundling a MethodInvocation with a position, a timestamp and flags, all fixed
 * at construction.
 */
package unnamed;

import com.google.android.gms.common.internal.MethodInvocation;

public final class TimedInvocation {

    public final MethodInvocation invocation;

    public final int position;

    public final long timestamp;

    public final int flags;

    public TimedInvocation(MethodInvocation invocation, int position, long timestamp, int flags) {
        this.invocation = invocation;
        this.position = position;
        this.timestamp = timestamp;
        this.flags = flags;
    }
}
