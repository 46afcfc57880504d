/*
 * Stand-in for the holder of the sun.misc.Unsafe instance kotlinx's atomicfu-lowered code
 * (CancellableDelegate's copy of ChannelCoroutine.invokeOnClose) uses for its field CAS: the
 * instance unnamed.UnsafeAccess holds.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeHolder {
    public static final Unsafe UNSAFE = UnsafeAccess.UNSAFE;

    private UnsafeHolder() {
    }
}
