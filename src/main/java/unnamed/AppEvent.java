/*
 * The interstitial button of a window while its lifecycle runs (LifecycleCollector builds it; UiCoroutineLambda
 * kind 0 enables the button when an interstitial should be offered): the activity, the interstitial registry
 * and the button.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class AppEvent {
    public final FragmentActivity activity;
    public final AdLog adLog;
    public final View button;

    public AppEvent(FragmentActivity activity, AdLog adLog, View button) {
        this.activity = activity;
        this.adLog = adLog;
        this.button = button;
    }
}
