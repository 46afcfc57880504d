/*
 * Stands in for the next-gen ads SDK's obfuscated ft: the ad server's response record as FlagResolver.parseAdResponse
 * builds it from the response JSON (request/response bodies and URLs, headers, bidding data, the public error, the
 * query ids, id-less flag, latency, renderer count, no-fill URLs, the refresh intervals as kotlin Durations, the
 * response code and extras). Values only; the SDK's consumers of it are not served.
 */
package dramerex;

import android.net.Uri;

import com.google.gson.JsonObject;

import java.util.List;

public final class ft {
    public final String adResponseReplacementKey;
    public final String adRequestPostBody;
    public final String adRequestUrl;
    public final String adResponseBody;
    public final JsonObject adResponseHeaders;
    public final JsonObject biddingData;
    public final mn publicError;
    public final String gwsQueryId;
    public final JsonObject adTransactionExtras;
    public final boolean isIdLess;
    public final long latency;
    public final int maxParallelRenderers;
    public final List<Uri> nofillUrls;
    public final long refreshInterval;
    public final long refreshLoadDelayInterval;
    public final int responseCode;
    public final JsonObject responseInfoExtras;
    public final String adQueryAdEventId;

    public ft(String adResponseReplacementKey, String adRequestPostBody, String adRequestUrl, String adResponseBody,
            JsonObject adResponseHeaders, JsonObject biddingData, mn publicError, String gwsQueryId,
            JsonObject adTransactionExtras, boolean isIdLess, long latency, int maxParallelRenderers, List<Uri> nofillUrls,
            long refreshInterval, long refreshLoadDelayInterval, int responseCode, JsonObject responseInfoExtras,
            String adQueryAdEventId) {
        this.adResponseReplacementKey = adResponseReplacementKey;
        this.adRequestPostBody = adRequestPostBody;
        this.adRequestUrl = adRequestUrl;
        this.adResponseBody = adResponseBody;
        this.adResponseHeaders = adResponseHeaders;
        this.biddingData = biddingData;
        this.publicError = publicError;
        this.gwsQueryId = gwsQueryId;
        this.adTransactionExtras = adTransactionExtras;
        this.isIdLess = isIdLess;
        this.latency = latency;
        this.maxParallelRenderers = maxParallelRenderers;
        this.nofillUrls = nofillUrls;
        this.refreshInterval = refreshInterval;
        this.refreshLoadDelayInterval = refreshLoadDelayInterval;
        this.responseCode = responseCode;
        this.responseInfoExtras = responseInfoExtras;
        this.adQueryAdEventId = adQueryAdEventId;
    }
}
