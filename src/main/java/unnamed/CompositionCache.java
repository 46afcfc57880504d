/*
 * Lottie's raw-resource composition loading and its in-memory cache, under the names the copies of
 * LottieAnimationView's loader (CompositionLoader) and the cache cleanup (CleanupTask kind 5) use:
 * fetch = LottieCompositionFactory.fromRawResSync, getCacheKey = its raw-resource cache key,
 * entries.clear() = LottieCompositionCache.clear().
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.model.LottieCompositionCache;

public final class CompositionCache {
    /** The in-memory cache of parsed compositions. */
    public static final Entries entries = new Entries();

    private CompositionCache() {
    }

    /** Parses the raw resource, cached under cacheKey unless it is null. */
    public static LottieResult fetch(int resId, Context context, String cacheKey) {
        return LottieCompositionFactory.fromRawResSync(context, resId, cacheKey);
    }

    /** "rawRes_day_<id>" / "rawRes_night_<id>": a resource may differ between day and night themes. */
    public static String getCacheKey(Context context, int resId) {
        boolean night = (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
        return "rawRes" + (night ? "_night_" : "_day_") + resId;
    }

    /** The cache itself (LottieCompositionCache). */
    public static final class Entries {
        public void clear() {
            LottieCompositionCache.getInstance().clear();
        }
    }
}
