/*
 * Stands in for the next-gen ads SDK's obfuscated im1: a mediated native ad as the SDK keeps it
 * (MergedStaticHelpers.buildNativeAdInfo fills it from an adapter's mapper): a = version, b = format,
 * d = text assets by name, f/g = image and icon, k = star rating, m = video controller, r = extras,
 * s/t = whether the adapter records impressions / handles clicks itself, u = AdChoices placement.
 */
package dramerex;

import android.os.Bundle;

import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesPlacement;

import java.util.LinkedHashMap;
import java.util.Map;

public final class im1 {
    public int a;
    public gm1 b;
    public final Map<String, String> d = new LinkedHashMap<>();
    public Object f;
    public Object g;
    public Double k;
    public y23 m;
    public Bundle r;
    public boolean s;
    public boolean t;
    public AdChoicesPlacement u;
}
