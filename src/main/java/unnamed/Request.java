/*
 * One queued native-ad load of the ad scheduler (TaskScheduler, DeferredCallbackTask): its priority
 * level, how many attempts it may make and has made, and the callback that hears the outcome.
 * fail() ends it: every attempt is used up and the callback hears the failure once.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

public final class Request {
    public int priority;
    public int maxRetries;
    public int attempts;
    public ResultCallback4 callback;

    public void fail() {
        attempts = maxRetries;
        ResultCallback4 cb = callback;
        callback = null;
        if (cb != null) {
            cb.onFailure(LoadAdError.unavailable());
        }
    }
}
