/*
 * Bitmap cache whose instances all share one static LRU cache and decode the no_icon drawable as
 * both the icon and the fallback icon, using a default context or the owning fragment's context.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.fragment.app.Fragment;

import com.lorsaza.gphone.uninstaller.R;

import java.util.Random;

public final class NoIconBitmapCache extends BitmapCache {
    public static final BitmapLruCache iconCache;

    static {
        // The heap limit in kilobytes, 8% of which sizes the shared cache; for example 262144 KB
        // gives 20971.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        iconCache = new BitmapLruCache((int) (maxMemory * 0.08f), 1);
    }

    public NoIconBitmapCache() {
        super(iconCache);
        Random random = AppBase.random;
        Context context = CoroutineUtils.defaultScope();
        icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.no_icon);
        Bitmap bitmap = fallbackIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.no_icon);
        // If the first decode returns null, the second decode's bitmap is used instead.
        if (icon == null) {
            icon = bitmap;
        }
    }

    public NoIconBitmapCache(Fragment owner) {
        super(owner, iconCache);
        Context context = owner.requireContext();
        icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.no_icon);
        Bitmap bitmap = fallbackIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.no_icon);
        if (icon == null) {
            icon = bitmap;
        }
    }
}
