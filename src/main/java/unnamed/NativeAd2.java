/*
 * A loaded native ad as the app's banner views use it (NativeAdHolder wraps the SDK's ad): its
 * texts, whether it has an image or media, binding its icon, image and media into views,
 * registering the ad view with its clickable asset views, and tearing it down.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

public interface NativeAd2 {
    void registerNativeAdView(View nativeAdView, ArrayList<View> clickableViews);

    String getAdLabel(Context ctx);

    boolean canRecordImpression();

    boolean hasImage();

    boolean hasMedia();

    String getHeadline();

    String getBody();

    String getCallToAction();

    String getStore();

    String getPrice();

    Double getStarRating();

    void attachMediaListener(ViewGroup mediaView);

    void destroyAd();

    void loadIcon(ImageView iconView);

    void loadImage(ImageView imageView);

    void clearViews(boolean destroyViews);

    /**
     * Shown (false) or put away (true) by the view that holds the ad. The SDK's native ad keeps no
     * playback state of its own, so by default nothing changes.
     */
    default void setPaused(boolean paused) {
    }
}
