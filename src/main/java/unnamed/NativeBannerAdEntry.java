/*
 * Content source with a fixed title that takes the item list and starts loading from cursor 0,
 * unless the base reports it released.
 */
package unnamed;

import android.content.Context;

import com.lorsaza.gphone.base.NativeAds.NativeBanner.blAdMobNativeBannerAdView;

import java.util.ArrayList;

public final class NativeBannerAdEntry extends ContentSource {
    public NativeBannerAdEntry(Context context, String title, boolean released, ArrayList items, blAdMobNativeBannerAdView view) {
        super(context, released, view);
        this.title = title;
        // A released source keeps no items and never loads.
        if (!super.released) {
            this.items = items;
            super.cursor = 0;
            super.load();
        }
    }
    public final String title;

    @Override
    public final String getTitle() {
        return this.title;
    }
}
