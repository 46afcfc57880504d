/*
 * Stand-in for the Google Mobile Ads next-gen SDK's native ad implementation (obfuscated `bn1`, not
 * served): the getters of a loaded native ad. No native ad loads in this build, so none exists.
 */
package dramerex;

import com.google.android.libraries.ads.mobile.sdk.common.Ad;
import com.google.android.libraries.ads.mobile.sdk.common.Image;
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaContent;

public abstract class bn1 implements Ad {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getStore();

    public abstract String getPrice();

    public abstract Double getStarRating();

    public abstract Image getIcon();

    public abstract Image getImage();

    public abstract MediaContent getMediaContent();

    /** The callback of the ad's events (impression, click, ...). */
    public abstract void setAdEventCallback(Object callback);
}
