/*
 * A view that shows a native ad: Populate gets the loaded ad, or null when loading failed.
 */
package unnamed;

import android.view.View;

public interface NativeAdContainer {
    void Populate(int index, View contentView, NativeAd2 nativeAd);
}
