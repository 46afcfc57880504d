/*
 * Stand-in for the base of the next-gen Google Mobile Ads SDK's requests (BaseRequest's full form, not
 * served): the common request fields NavigationGraphRoute (the NativeAdRequest copy) is made with.
 * No ad is ever loaded with it here.
 */
package unnamed;

import android.os.Bundle;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public abstract class AdRequestBase extends com.google.android.libraries.ads.mobile.sdk.common.BaseRequest {
    public final LinkedHashSet keywords;
    public final String contentUrl;
    public final LinkedHashMap customTargeting;
    public final Bundle extras;
    public final HashSet categoryExclusions;
    public final HashSet neighboringContentUrls;
    public final LinkedHashMap adapterExtras;
    public final String requestAgent;

    protected AdRequestBase(String adUnitId, LinkedHashSet keywords, String contentUrl, LinkedHashMap customTargeting,
            Bundle extras, HashSet categoryExclusions, HashSet neighboringContentUrls, LinkedHashMap adapterExtras,
            String requestAgent) {
        super(adUnitId);
        this.keywords = keywords;
        this.contentUrl = contentUrl;
        this.customTargeting = customTargeting;
        this.extras = extras;
        this.categoryExclusions = categoryExclusions;
        this.neighboringContentUrls = neighboringContentUrls;
        this.adapterExtras = adapterExtras;
        this.requestAgent = requestAgent;
    }
}
