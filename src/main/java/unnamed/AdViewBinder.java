/*
 * Declares what an ad view binder offers: rendering, binding a container or view holder, measuring
 * an ad, and passing on content events.
 */
package unnamed;

import dramerex.c04;

import android.view.View;

public interface AdViewBinder extends AdComponent {
    Object renderAdView(c04 adView);

    Object bindAdView(View container, dramerex.tx0 adInfo, SuspendLambdaBase continuation);

    Object bindViewHolder(View holder, ResumableContinuation2 continuation);

    Object measureAd(c04 nativeManager);

    Object notifyEvent(dramerex.bz0 contentManager);
}
