/*
 * Stands in for the next-gen ads SDK's obfuscated vc1: a parsed ad response (AdUtils.parseAdResponse):
 * the ad's HTML and base URL, the request it answers, its ad_json object, its ad id and whether the id
 * came from the single slot's ad.
 */
package dramerex;

import unnamed.AdRequestContext;
import unnamed.HashKeyHolder;

public final class vc1 {
    public final String html;
    public final AdRequestContext requestContext;
    public final String baseUrl;
    public final HashKeyHolder adJson;
    public final String adMid;
    public final boolean hasSlotAdMid;

    public vc1(String html, AdRequestContext requestContext, String baseUrl, HashKeyHolder adJson, String adMid,
            boolean hasSlotAdMid) {
        this.html = html;
        this.requestContext = requestContext;
        this.baseUrl = baseUrl;
        this.adJson = adJson;
        this.adMid = adMid;
        this.hasSlotAdMid = hasSlotAdMid;
    }
}
