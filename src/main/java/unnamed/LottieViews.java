/*
 * Reads of LottieAnimationView state that has no public getter (the copies of its private loaders read the
 * fields directly): cacheComposition (default true, changed by setCacheComposition or the XML attribute).
 */
package unnamed;

import com.airbnb.lottie.LottieAnimationView;

import java.lang.reflect.Field;

public final class LottieViews {
    private LottieViews() {
    }

    /** Whether the view caches the compositions it loads. */
    public static boolean isCacheComposition(LottieAnimationView view) {
        try {
            Field field = LottieAnimationView.class.getDeclaredField("cacheComposition");
            field.setAccessible(true);
            return field.getBoolean(view);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return true;
        }
    }
}
