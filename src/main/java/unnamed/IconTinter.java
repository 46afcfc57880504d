/*
 * Lazily creates one shared instance that fetches drawables through appcompat's
 * ResourceManagerInternal, and builds PorterDuff color filters from a tint and mode. init fills
 * the instance and preloads AppCompatDrawableManager; getInstance calls init on first use.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.appcompat.widget.ResourceManagerInternal;

public final class IconTinter {
    public static IconTinter instance;
    public static final PorterDuff.Mode DEFAULT_MODE = PorterDuff.Mode.SRC_IN;
    public ResourceManagerInternal drawableSource;

    public static synchronized PorterDuffColorFilter createColorFilter(int tint, PorterDuff.Mode mode) {
        return ResourceManagerInternal.getPorterDuffColorFilter(tint, mode);
    }

    public static synchronized void init() {
        if (instance == null) {
            (instance = new IconTinter()).drawableSource = ResourceManagerInternal.get();
            // This class copies appcompat's AppCompatDrawableManager: its preload installs the same
            // tint tables (the abc_* drawables) as the resource manager's hooks.
            AppCompatDrawableManager.preload();
        }
    }

    /**
     * Locks on the class, so concurrent first calls still create a single instance.
     */
    public static synchronized IconTinter getInstance() {
        if (instance == null) {
            init();
        }
        return instance;
    }

    /**
     * Locks on the instance rather than the class, so it does not wait on init or getInstance.
     */
    public final synchronized Drawable getDrawable(Context ctx, int res) {
        return drawableSource.getDrawable(ctx, res);
    }
}
