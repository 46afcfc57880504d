/*
 * What an ad-gated switch needs to refresh itself (BackgroundTaskCoroutine kind 1): the interstitial
 * controller, the activity that owns the switch, and the switch view, enabled only while that
 * activity is idle and the controller may show an ad.
 */
package unnamed;

import android.view.View;
import androidx.fragment.app.FragmentActivity;

public final class AdSwitchHolder {
    public final InterstitialAdController controller;
    public final FragmentActivity owner;
    public final View switchView;

    public AdSwitchHolder(InterstitialAdController controller, FragmentActivity owner, View switchView) {
        this.controller = controller;
        this.owner = owner;
        this.switchView = switchView;
    }
}
