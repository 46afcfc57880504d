/*
 * Puts app icons into ImageViews. On a cache hit the icon is set at once; on a miss an async fetch
 * is started. Each view is tagged with its job and package key. A second request for the same
 * package while that job is live reuses it. A request for a different package cancels the old job
 * before starting a new one.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.CancellationException;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;

public abstract class AppIconLoader extends CoroutineOwner {
    public Bitmap fallbackBitmap;
    public final BitmapCacheSizer cache;
    public Bitmap loadingBitmap;

    /**
     * The key tag is stored only when there is a job, so passing a null result clears both tags
     * together.
     */
    public static void setTags(ImageView imageView, Deferred result, String key) {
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
            Job job = tag instanceof Job ? (Job) tag : null;
            // On a hit, a job still tagged on the view is cancelled if not already, and the tags
            // are cleared before the cached drawable is shown.
            if (job != null) {
                if (!job.isCancelled()) {
                    job.cancel((CancellationException) null);
                }

                setTags(imageView, null, null);
            }

            imageView.setImageDrawable(drawable);
        } else {
            Object tag = imageView.getTag(2131296425);
            Job job = tag instanceof Job ? (Job) tag : null;
            boolean startLoad = true;
            if (job != null && !job.isCancelled()) {
                Object keyTag = imageView.getTag(2131296426);
                String loadingKey = keyTag instanceof String ? (String) keyTag : null;
                // Example: a view tagged with a live job for "a.b", when "a.b" is requested again,
                // keeps that job and starts nothing. A request for "c.d" cancels the old job, clears
                // the tags and starts a new load.
                if (loadingKey != null && pkg.equals(loadingKey)) {
                    startLoad = false;
                } else {
                    job.cancel((CancellationException) null);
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
                final Reference<ImageView> reference = new WeakReference<>(imageView);
                // The fetch is created lazily (start 2 = LAZY) and queued; the worker starts it.
                Function2<Object, Object, Object> fetch = (scope, continuation) -> fetchIcon(pkg, reference, pm);
                Deferred result = BuildersKt.async(this.scope, this.coroutineContext, CoroutineStart.LAZY, fetch);
                ImageView target = reference.get();
                if (target != null) {
                    setTags(target, result, pkg);
                }

                this.jobs.addFirst(result);
                // After the new job is put at the front of the job queue, a second coroutine is
                // launched with UsageLogSuspendLambda.
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UsageLogSuspendLambda(this, null, (byte) 8));
            }

        }
    }

    public AppIconLoader(BitmapCacheSizer cache) {
        this.cache = cache;
    }

    /**
     * Two observers follow the fragment's lifecycle: the first ends the loader when the fragment is
     * destroyed, the second holds the queued loads back while it is paused.
     */
    public AppIconLoader(androidx.fragment.app.Fragment fragment, BitmapCacheSizer cache) {
        fragment.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                release();
            }
        });
        this.cache = cache;
        fragment.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onResume(LifecycleOwner owner) {
                resume();
            }

            @Override
            public void onPause(LifecycleOwner owner) {
                pause();
            }
        });
    }

    /**
     * Body of one icon load (on the loader's IO context): reads the package's icon, caches it and
     * shows it on the view if the view still waits for this package.
     */
    private Drawable fetchIcon(String pkg, Reference<ImageView> reference, PackageManager pm) {
        Drawable icon;
        try {
            icon = pm.getApplicationIcon(pkg);
        } catch (Exception e) {
            icon = null;
        }
        if (icon != null) {
            synchronized (this.cache) {
                this.cache.put(pkg, icon);
            }
        }
        final Drawable shown = icon;
        final ImageView view = reference.get();
        if (view != null) {
            view.post(() -> {
                if (pkg.equals(view.getTag(2131296426))) {
                    setTags(view, null, null);
                    if (shown != null) {
                        view.setImageDrawable(shown);
                    } else if (loadingBitmap != null) {
                        view.setImageBitmap(loadingBitmap);
                    }
                }
            });
        }
        return icon;
    }
}
