/*
 * Banner view that adds nothing of its own: the constructor hands all nine arguments to the
 * superclass unchanged and in the same order.
 */
package unnamed;

import android.content.Context;

public final class BannerAdView extends dramerex.ms {
    public BannerAdView(Context context, AdConfig adConfig, AdCallback adCallback, dramerex.ao0 adServices, AdFormat adFormat, dramerex.ex0 adExecutor, dramerex.j53 adTracker, dramerex.f0 adSettings, dramerex.i2 adSession) {
        super(context, adConfig, adCallback, adServices, adFormat, adExecutor, adTracker, adSettings, adSession);
    }
}
