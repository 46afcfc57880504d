package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

public final class IconTinter {
    public static IconTinter instance;
    public static final PorterDuff.Mode DEFAULT_MODE = PorterDuff.Mode.SRC_IN;
    public DrawableSource drawableSource;

    public static synchronized PorterDuffColorFilter getColorFilter(int tint, PorterDuff.Mode mode) {
        return DrawableSource.getColorFilter(tint, mode);
    }

    public static synchronized void init() {
        if (instance == null) {
            (instance = new IconTinter()).drawableSource = DrawableSource.create();
            DrawableSource helper = instance.drawableSource;
            ConfigLoader cfg = new ConfigLoader();
            cfg.context = new int[]{2131230845, 2131230843, 2131230769};
            cfg.logger = new int[]{};
            cfg.addressMap = new int[]{};
            cfg.protocolProviders = new int[]{2131230818, 2131230784, 2131230817};
            cfg.providers = new int[]{2131230836, 2131230846};
            cfg.classProviders = new int[]{};
            synchronized (helper) {
                helper.loader = cfg;
            }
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
