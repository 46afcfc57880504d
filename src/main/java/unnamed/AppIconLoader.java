/*
 * Puts app icons into ImageViews. On a cache hit the icon is set at once; on a miss an async fetch
 * is started. Each view is tagged with its job and package key. A second request for the same
 * package while that job is live reuses it. A request for a different package calls 鷫(null) on the
 * old job before starting a new one.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class AppIconLoader extends CoroutineOwner {
    public Bitmap fallbackBitmap;
    public final BitmapCacheSizer cache;
    public Bitmap loadingBitmap;

    /**
     * The key tag is stored only when there is a job, so passing a null result clears both tags
     * together.
     */
    public static void setTags(ImageView imageView, LoadDeferred result, String key) {
        imageView.setTag(2131296425, result);
        imageView.setTag(2131296426, result == null ? null : key);
    }

    public final void loadIcon(String pkg, ImageView imageView, PackageManager pm) {
        Drawable drawable = null;
        try {
            // The lookup is synchronized on the cache itself. A ClassCastException from the cast
            // counts as a miss and leads to a fresh load.
            synchronized (this.cache) {
                drawable = (Drawable) this.cache.get(pkg);
            }
        } catch (ClassCastException e) {
        }

        if (drawable != null) {
            Object tag = imageView.getTag(2131296425);
            iuk job = tag instanceof iuk ? (iuk) tag : null;
            // On a hit, a job still tagged on the view is given 鷫(null) if not already cancelled,
            // and the tags are cleared before the cached drawable is shown.
            if (job != null) {
                if (!job.isCancelled()) {
                    job.鷫(null);
                }

                setTags(imageView, null, null);
            }

            imageView.setImageDrawable(drawable);
        } else {
            Object tag = imageView.getTag(2131296425);
            iuk job = tag instanceof iuk ? (iuk) tag : null;
            boolean startLoad = true;
            if (job != null && !job.isCancelled()) {
                Object keyTag = imageView.getTag(2131296426);
                String loadingKey = keyTag instanceof String ? (String) keyTag : null;
                // Example: a view tagged with a live job for "a.b", when "a.b" is requested again,
                // keeps that job and starts nothing. A request for "c.d" calls 鷫(null) on the old
                // job, clears the tags and starts a new load.
                if (loadingKey != null && pkg.equals(loadingKey)) {
                    startLoad = false;
                } else {
                    job.鷫(null);
                }
            }

            if (startLoad && job != null) {
                setTags(imageView, null, null);
            }

            if (startLoad) {
                if (this.fallbackBitmap != null) {
                    try {
                        imageView.setImageBitmap(this.fallbackBitmap);
                    } catch (Exception e) {
                    }
                }

                // The fetch sees the view only through a weak reference. Tags are set only if the
                // view is still reachable right after launch.
                Reference reference = new WeakReference<>(imageView);
                CoroutineScopeHolder scopeHolder = (CoroutineScopeHolder) this.scope;
                LoadDeferred result = CoroutineLaunchers.launchAsync(2, (ana) this.coroutineContext, scopeHolder, new IconFetchLambda(this, pkg, reference, pm, null, (byte) 14));
                ImageView target = (ImageView) reference.get();
                if (target != null) {
                    setTags(target, result, pkg);
                }

                this.jobs.addFirst(result);
                // After the new job is put at the front of the job queue, a second coroutine is
                // launched with UsageLogSuspendLambda.
                CoroutineLaunchers.launch((CoroutineScopeHolder) this.scope, t41.鑏, 0, new UsageLogSuspendLambda(this, null, (byte) 8), 2);
            }

        }
    }

    public AppIconLoader(BitmapCacheSizer cache) {
        this.cache = cache;
    }

    /**
     * Two LoadCallbacks are registered through 墻.鷫: mode 1 before the cache field is assigned, and
     * mode 0 after.
     */
    public AppIconLoader(androidx.fragment.app.Fragment fragment, BitmapCacheSizer cache) {
        fragment.墻.鷫(new LoadCallback(this, (byte) 1));
        this.cache = cache;
        fragment.墻.鷫(new LoadCallback(this, (byte) 0));
    }
}
