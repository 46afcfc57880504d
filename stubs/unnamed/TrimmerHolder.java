/*
 * Stand-in for Lottie's LottieCompositionCache singleton as the cache cleanup copy (CleanupTask kind 5, Lottie's
 * clearCache) reaches it: INSTANCE.trimmer is its LruCache, setLevel(-1) = trimToSize(-1) (evict all).
 */
package unnamed;

import com.airbnb.lottie.model.LottieCompositionCache;

public final class TrimmerHolder {
    public static final TrimmerHolder INSTANCE = new TrimmerHolder();

    public final Trimmer trimmer = new Trimmer();

    private TrimmerHolder() {
    }

    public static final class Trimmer {
        /** A negative level evicts every cached composition; otherwise the cache is resized to the level. */
        public void setLevel(int level) {
            if (level < 0) {
                LottieCompositionCache.getInstance().clear();
            } else {
                LottieCompositionCache.getInstance().resize(level);
            }
        }
    }
}
