/*
 * Stands in for the next-gen ads SDK's mediation native-ad mapper (the adapter-side view of a native
 * ad that MergedStaticHelpers.buildNativeAdInfo copies): its text assets, images, rating and flags.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

public interface NativeAdSource {
    ArrayList getImages();

    Object getIcon();

    String getHeadline();

    String getBody();

    String getAdvertiser();

    String getCallToAction();

    String getStore();

    String getPrice();

    Double getStarRating();

    boolean getHasVideoContent();

    Bundle getExtras();

    boolean getOverrideImpressionRecording();

    boolean getOverrideClickHandling();
}
