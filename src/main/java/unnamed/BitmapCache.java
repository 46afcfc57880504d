/*
 * Puts app icons into ImageViews for list adapters: a cache hit is shown at once; on a miss the
 * placeholder `icon` is shown and the icon is loaded off the main thread, put into the shared
 * cache (Drawables) and shown if the view still asks for that package (`fallbackIcon` when the
 * package has none). pause() holds new loads back (list scrolling, page paused) until resume();
 * stop() drops the loads not yet shown; release() also forgets the views. The fragment form
 * releases itself when the fragment is destroyed.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lorsaza.gphone.uninstaller.comm.AppIconHelper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BitmapCache {
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);

    public final BitmapLruCache cache;
    /** Shown while an icon loads. */
    public Bitmap icon;
    /** Shown when the package has no icon. */
    public Bitmap fallbackIcon;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The package each view waits for (main thread only). */
    private final WeakHashMap<ImageView, String> targets = new WeakHashMap<>();
    /** Loads held back while paused, by view. */
    private final Map<ImageView, PackageManager> held = new LinkedHashMap<>();
    private boolean paused;
    /** Bumped by stop()/release(): results of older loads are dropped. */
    private int generation;

    public BitmapCache(BitmapLruCache cache) {
        this.cache = cache;
    }

    public BitmapCache(Fragment owner, BitmapLruCache cache) {
        this(cache);
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner lifecycleOwner) {
                release();
            }
        });
    }

    public final void loadIcon(String packageName, ImageView imageView, PackageManager pm) {
        Drawable cached;
        synchronized (cache) {
            cached = (Drawable) cache.get(packageName);
        }
        if (cached != null) {
            targets.remove(imageView);
            held.remove(imageView);
            imageView.setImageDrawable(cached);
            return;
        }
        targets.put(imageView, packageName);
        if (icon != null) {
            imageView.setImageBitmap(icon);
        }
        if (paused) {
            held.put(imageView, pm);
        } else {
            start(imageView, packageName, pm);
        }
    }

    public final void pause() {
        paused = true;
    }

    public final void resume() {
        paused = false;
        if (held.isEmpty()) {
            return;
        }
        LinkedHashMap<ImageView, PackageManager> waiting = new LinkedHashMap<>(held);
        held.clear();
        for (Map.Entry<ImageView, PackageManager> e : waiting.entrySet()) {
            String packageName = targets.get(e.getKey());
            if (packageName != null) {
                start(e.getKey(), packageName, e.getValue());
            }
        }
    }

    /** Drops the loads whose icons are not shown yet; the views keep the placeholder. */
    public final void stop() {
        generation++;
        held.clear();
    }

    /** stop() under the name DataFragment's adapter helper uses when its views go away. */
    public final void reset() {
        stop();
    }

    /** resume() / pause() / release() under the lifecycle names the install-log grid page calls. */
    public final void onResume() {
        resume();
    }

    public final void onPause() {
        pause();
    }

    public final void onDestroy() {
        release();
    }

    /** release() under the name the activity log page calls when it is destroyed. */
    public final void destroy() {
        release();
    }

    /** stop(), and forgets every view. */
    public final void release() {
        stop();
        targets.clear();
    }

    private void start(ImageView imageView, String packageName, PackageManager pm) {
        final int gen = generation;
        final Context context = imageView.getContext().getApplicationContext();
        LOADER.execute(() -> {
            Drawable drawable = AppIconHelper.loadAppIcon(context, pm, packageName);
            if (drawable != null) {
                synchronized (cache) {
                    cache.put(packageName, drawable);
                }
            }
            mainHandler.post(() -> {
                if (gen != generation || !packageName.equals(targets.get(imageView))) {
                    return;
                }
                targets.remove(imageView);
                if (drawable != null) {
                    imageView.setImageDrawable(drawable);
                } else if (fallbackIcon != null) {
                    imageView.setImageBitmap(fallbackIcon);
                }
            });
        });
    }
}
