/*
 * Stand-in for the next-gen Mobile Ads SDK's request base (BaseRequest, not served) as its banner
 * request copy ConfigurableNode extends it: the ad unit, keywords, content URL, custom targeting,
 * extras, category exclusions, neighbouring URLs, per-source extras and the request agent, kept as given.
 */
package unnamed;

import android.os.Bundle;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public abstract class NodeBase implements BaseNode {
    public final String adUnitId;
    public final LinkedHashSet keywords;
    public final String contentUrl;
    public final LinkedHashMap customTargeting;
    public final Bundle extras;
    public final HashSet categoryExclusions;
    public final HashSet neighboringContentUrls;
    public final LinkedHashMap adSourceExtras;
    public final String requestAgent;

    public NodeBase(String adUnitId, LinkedHashSet keywords, String contentUrl, LinkedHashMap customTargeting,
                    Bundle extras, HashSet categoryExclusions, HashSet neighboringContentUrls,
                    LinkedHashMap adSourceExtras, String requestAgent) {
        this.adUnitId = adUnitId;
        this.keywords = keywords;
        this.contentUrl = contentUrl;
        this.customTargeting = customTargeting;
        this.extras = extras;
        this.categoryExclusions = categoryExclusions;
        this.neighboringContentUrls = neighboringContentUrls;
        this.adSourceExtras = adSourceExtras;
        this.requestAgent = requestAgent;
    }
}
