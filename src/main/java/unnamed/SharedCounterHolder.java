/*
 * On first use, loads the native library before creating the single shared NativeSharedCounter,
 * whose native methods need it; if loading fails, class initialization fails.
 */
package unnamed;

import androidx.datastore.core.NativeSharedCounter;

public final class SharedCounterHolder {
    public static final SharedCounterHolder INSTANCE = new SharedCounterHolder();
    public static final NativeSharedCounter sharedCounter;

    static {
        System.loadLibrary("datastore_shared_counter");
        sharedCounter = new NativeSharedCounter();
    }
}
