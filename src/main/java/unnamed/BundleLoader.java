/*
 * Base loader that caches its last result, hands that result back when loading restarts, and
 * tracks whether a background load is running. loadInBackground sets a flag under the object lock
 * around onLoadInBackground, and onStartLoading reads the flag under the same lock so it does no
 * extra work while a load is in flight. deliverResult stores data unless the loader is abandoned,
 * and forwards it only while started. Reset and abandon both drop the cached result.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;

/**
 * A helper class to make implementing a {@link Loader} a little easier.
 */
public abstract class BundleLoader extends AsyncTaskLoader {

    // Mutable state. Must be entered on synchronized(this)!
    public boolean loadingInBackground;

    // Last result handed to deliverResult.
    public Object bufferedData = null;

    /**
     * Arguments supplied at construction, kept for the loading subclass.
     */
    public final Bundle parameters;

    public final PackageManager packageManager;

    /**
     * Constructor to create an asynchronous loader.
     *
     * @param context The context to create this loader with.
     * @param parameters The arguments of this loader.
     */
    public BundleLoader(final Context context, final Bundle parameters) {
        super(context);
        this.parameters = parameters;
        // Looked up once from the construction context so later loads reuse it.
        this.packageManager = context.getPackageManager();
    }

    @Override
    public final void onStopLoading() {
    }

    @Override
    public final void onReset() {
        if (bufferedData != null) {
            bufferedData = null;
        }
        super.onReset();
    }

    @Override
    public void onCanceled(Object data) {
    }

    @Override
    public final void deliverResult(Object data) {
        // An abandoned loader neither caches nor forwards results. A started loader both caches
        // and forwards. A stopped loader only caches, so the result can be handed back on the next
        // start.
        if (!isAbandoned()) {
            bufferedData = data;
            if (isStarted()) {
                super.deliverResult(data);
            }
        }
    }

    @Override
    public final void onStartLoading() {

        // Hands back a cached result at once, before deciding whether a new load is needed.
        final Object data = bufferedData;
        if (data != null) {
            deliverResult(data);
        }

        synchronized (this) {
            if (loadingInBackground) {
                return;
            }
        }

        // Consumes the content-changed flag so one change triggers a load once.
        final boolean takeContentChanged = takeContentChanged();
        // A content change or an empty cache starts a new background load.
        if (takeContentChanged || bufferedData == null) {
            forceLoad();
        }
    }

    @Override
    public void onAbandon() {
        if (bufferedData != null) {
            bufferedData = null;
        }
    }

    /** The load itself, run in the background by loadInBackground. */
    public abstract Object loadInBackground2();

    @Override
    public final Object loadInBackground() {

        Object result;
        synchronized (this) {
            loadingInBackground = true;
        }
        // The call runs outside the lock, so other synchronized access to the flag does not wait
        // for the whole load.
        result = loadInBackground2();
        synchronized (this) {
            loadingInBackground = false;
        }

        return result;
    }
}
