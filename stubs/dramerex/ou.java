/*
 * Stand-in for the Google Mobile Ads next-gen SDK's expiring cache (obfuscated `ou`, not served) as
 * PlaceCheckCoroutine's last variant (the SDK's cache-expiry job copy) reaches it: under the mutex h
 * the cached value j is reloaded through g() and the pending k cleared. The SDK is not in this build.
 */
package dramerex;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

public abstract class ou {
    public final Mutex h = MutexKt.Mutex(false);
    public Object j;
    public Object k;

    public abstract Object g();
}
