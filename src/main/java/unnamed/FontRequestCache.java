/*
 * Font resource loading shared by the copied text and font code: load(context, resId) returns the
 * typeface of a font resource (ResourcesCompat.getFont; LambdaDispatcher2 kind 25's ResourceFont
 * load). Other users add their members here.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

public final class FontRequestCache {
    /** ResourcesCompat's per-thread TypedValue for color/font lookups (the copied bind code reads it before getColor). */
    public static final ThreadLocal<android.util.TypedValue> THREAD_LOCAL = new ThreadLocal<>();

    private FontRequestCache() {
    }

    public static Typeface load(Context context, int resId) {
        return ResourcesCompat.getFont(context, resId);
    }
}
