/*
 * Stand-in for the Google Mobile Ads next-gen SDK's loaded banner ad (obfuscated `ck1`, not served)
 * as ConfigFlag.buildAdView reaches it: n = the ad's view, m() = the layout parameters its container
 * takes. No ad loads in this build, so none exists.
 */
package dramerex;

import android.view.View;
import android.view.ViewGroup;

public abstract class ck1 {
    public View n;

    public abstract ViewGroup.LayoutParams m();
}
