/*
 * Converts mediation request data into the forms adapters consume. It flattens a JSON object into
 * a string Bundle, looks up an adapter's extras Bundle by receiver class name, maps a native
 * request's aspect ratio and AdChoices placement onto NativeAdOptions constants, and picks a
 * content rating. The static helpers share no state, but they split one key: jsonToBundle drops
 * max_ad_content_rating, and getContentRating reads it from the JSON itself.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesPlacement;
import com.google.android.libraries.ads.mobile.sdk.common.BaseRequest;
import com.google.android.libraries.ads.mobile.sdk.common.RequestConfiguration;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeRequest;
import com.google.gson.JsonObject;

import java.util.Set;

/**
 * Mediation ad request utilities. Builds extras bundles from ad requests and
 * converts native request settings into ad options.
 */
public abstract class AdRequestUtils {

    /**
     * Reads every member as a string; a member whose read throws IllegalStateException is skipped
     * rather than failing the whole conversion, so the Bundle holds only the string-readable
     * members.
     */
    public static Bundle jsonToBundle(JsonObject jsonObject) {
        Bundle bundle = new Bundle();
        for (String key : (Set<String>) jsonObject.members.keySet()) {
            try {
                bundle.putString(key, jsonObject.鼘(key).ア());
            } catch (IllegalStateException ignored) {
                // Values that cannot be read as a string are skipped.
            }
        }
        // Removed after the loop so the rating never reaches the Bundle even when it is a string.
        // For example, {"a":"x","max_ad_content_rating":"G"} yields a Bundle holding only a="x".
        bundle.remove("max_ad_content_rating");
        return bundle;
    }

    public static Bundle getExtrasBundle(BaseRequest request, MediationExtrasReceiver receiver) {
        // Extras are keyed by the receiver's runtime class name; a receiver with no entry gets a
        // fresh empty Bundle instead of null, so callers can read from the result without a null
        // check.
        Bundle adapterBundle = (Bundle) request.穰.get(receiver.getClass().getName());
        return adapterBundle == null ? new Bundle() : adapterBundle;
    }

    /**
     * Casts to NativeAdRequest, so any other NativeRequest type throws ClassCastException. Aspect
     * ratio and placement are mapped independently; for example, SQUARE with BOTTOM_LEFT builds
     * options with NATIVE_MEDIA_ASPECT_RATIO_SQUARE and ADCHOICES_BOTTOM_LEFT. An unlisted value
     * in either enum reports unsupported and returns null, so callers must handle null.
     */
    public static NativeAdOptions toNativeAdOptions(NativeRequest nativeRequest) {
        NativeAdRequest adRequest = (NativeAdRequest) nativeRequest;
        NativeAd.NativeMediaAspectRatio mediaAspectRatio = adRequest.灚;
        switch (mediaAspectRatio) {
            case ANY:
            case SQUARE:
            case PORTRAIT:
            case LANDSCAPE:
            case UNKNOWN:
                // All five listed ratios share one case, and this chained conditional picks the
                // matching constant, with UNKNOWN as the final fallback.
                int aspectRatio = mediaAspectRatio == NativeAd.NativeMediaAspectRatio.ANY
                        ? NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_ANY
                        : mediaAspectRatio == NativeAd.NativeMediaAspectRatio.SQUARE
                        ? NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_SQUARE
                        : mediaAspectRatio == NativeAd.NativeMediaAspectRatio.PORTRAIT
                        ? NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_PORTRAIT
                        : mediaAspectRatio == NativeAd.NativeMediaAspectRatio.LANDSCAPE
                        ? NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE
                        : NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_UNKNOWN;
                AdChoicesPlacement adChoicesPlacement = adRequest.虪;
                switch (adChoicesPlacement) {
                    case TOP_RIGHT:
                        return buildNativeAdOptions(aspectRatio, NativeAdOptions.ADCHOICES_TOP_RIGHT);
                    case TOP_LEFT:
                        return buildNativeAdOptions(aspectRatio, NativeAdOptions.ADCHOICES_TOP_LEFT);
                    case BOTTOM_LEFT:
                        return buildNativeAdOptions(aspectRatio, NativeAdOptions.ADCHOICES_BOTTOM_LEFT);
                    case BOTTOM_RIGHT:
                        return buildNativeAdOptions(aspectRatio, NativeAdOptions.ADCHOICES_BOTTOM_RIGHT);
                    default:
                        AdUtils.reportUnsupported();
                        return null;
                }
            // Reached only for aspect ratio values outside the five listed above.
            default:
                AdUtils.reportUnsupported();
                return null;
        }
    }

    private static NativeAdOptions buildNativeAdOptions(int aspectRatio, int adChoicesPlacement) {
        return new NativeAdOptions.Builder()
                .setMediaAspectRatio(aspectRatio)
                .setAdChoicesPlacement(adChoicesPlacement)
                .build();
    }

    /**
     * A rating present in the JSON takes precedence; only when the key is absent does the value
     * come from the request configuration.
     */
    public static String getContentRating(JsonObject jsonObject,
                                          RequestConfiguration requestConfiguration) {
        return jsonObject.members.containsKey("max_ad_content_rating")
                ? jsonObject.鼘("max_ad_content_rating").ア()
                : requestConfiguration.欞.灚;
    }
}
