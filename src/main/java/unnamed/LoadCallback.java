/*
 * Callback reporting a boolean state change through onToggled.
 */
package unnamed;

public interface LoadCallback {
    abstract void onToggled(boolean arg0);

    /** The app-open ad load result (TaskSuspendLambda 27/28: false = failed, true = loaded), told as the state change. */
    /** The same result under the name AppOpenAdManager.requestLoadAd answers with (true = an ad is ready). */
    default void onResult(boolean loaded) {
        onToggled(loaded);
    }

    default void notifyResult(boolean loaded) {
        onToggled(loaded);
    }
}
