/*
 * Stand-in for the Google Mobile Ads next-gen SDK's delayed-trigger holder (obfuscated `e33`, not
 * served) as PlaceCheckCoroutine variant 5 (the SDK's timer job copy) reaches it: e = the mutex
 * guarding h, the listener triggered after the delay. The SDK is not in this build.
 */
package dramerex;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

public abstract class e33 {
    public final Mutex e = MutexKt.Mutex(false);
    public Trigger h;

    /** The listener the timer fires. */
    public interface Trigger {
        void trigger();
    }
}
