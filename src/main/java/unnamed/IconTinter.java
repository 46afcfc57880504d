package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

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
            ResourceManagerInternal helper = instance.drawableSource;
            ConfigLoader cfg = new ConfigLoader();
            cfg.context = new int[]{2131230845, 2131230843, 2131230769};
            cfg.logger = new int[]{};
            cfg.addressMap = new int[]{};
            cfg.protocolProviders = new int[]{2131230818, 2131230784, 2131230817};
            cfg.providers = new int[]{2131230836, 2131230846};
            cfg.classProviders = new int[]{};
            // The tint tables above are the resource manager's hooks.
            helper.setHooks(cfg);
        }
    }

    public static synchronized IconTinter getInstance() {
        if (instance == null) {
            init();
        }
        return instance;
    }

    public final synchronized Drawable getDrawable(Context ctx, int res) {
        return drawableSource.getDrawable(ctx, res);
    }
}
