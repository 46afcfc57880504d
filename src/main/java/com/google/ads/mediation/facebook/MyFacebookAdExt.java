/*
 * Static helpers for a Facebook native-ad mediation path: choosing a display name, a one-time init
 * flag, pruning a view list by string keys, and a platform support check. isSupported calls
 * initialize before anything else.
 */
package com.google.ads.mediation.facebook;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegateImpl;

import com.facebook.ads.NativeAdBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class MyFacebookAdExt {

    /**
     * Set once under the class lock and never reset.
     */
    public static boolean initialized;

    static {
        new HashMap<>();
    }

    /**
     * Falls back to the headline only when the advertiser name is null. An empty name is still
     * returned.
     */
    public static String getAdvertiserNameOrHeadline(NativeAdBase nativeAdBase) {
        String str;
        String s = nativeAdBase.getAdvertiserName();
        if (s != null) {
            return s;
        }
        str = nativeAdBase.getAdHeadline();
        return str;
    }

    /**
     * The only work done is setting the flag, and synchronization keeps concurrent first calls
     * consistent.
     */
    public static synchronized void initialize(final Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
    }

    // When a view keyed "2002" or "3002" is present, drops from the list every view whose key is not an allowed one.
    public static void removeUnlistedViews(Map<String, View> map, ArrayList<View> v){
        // The first pass only detects the trigger key; the view found is used only as a presence
        // flag.
        View view = null;
        Iterator<Map.Entry<String, View>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, View> entry = iterator.next();
            String key = entry.getKey();
            if(key.equals("2002") || key.equals("3002")) {
                view = entry.getValue();
                break;
            }
        }

        if(view == null) {
            return;
        }
        // Example: map {"2002": A, "1001": B} and list [A, B] leave [A]. A null key would throw
        // NullPointerException at key.equals.
        for (Map.Entry<String, View> entry : map.entrySet()) {
            String key = entry.getKey();
            if (!key.equals("2002") && !key.equals("2003") && !key.equals("2009") && !key.equals("1098")
                    && !key.equals("3002") && !key.equals("3003") && !key.equals("3005") && !key.equals("3011")) {
                v.remove(entry.getValue());
            }
        }
    }

    /**
     * Returns false below API 17. Otherwise it returns true for a null or empty str, or when the
     * helper check returns false. For example, "abc" with the helper returning true gives false.
     */
    public static boolean isSupported(Context context, String str) {
        initialize(context);
        if (Build.VERSION.SDK_INT < 17) {
            return false;
        }
        if (TextUtils.isEmpty(str) || !AppCompatDelegateImpl.ConfigurationImplApi17.ص(context)) {
            return true;
        }
        return false;
    }

}
