/*
 * The app's loader callbacks, handed to LoaderManager.initLoader/restartLoader: each callbacks
 * object serves one loader, so the id is dropped (onCreateLoader(args)) and the reset needs no
 * loader (onLoaderReset()); the LoaderManager.LoaderCallbacks methods forward to them.
 * onLoadFinished(loader, data) is LoaderManager's own.
 */
package unnamed;

import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

public interface SingleLoaderCallbacks extends LoaderManager.LoaderCallbacks<Object> {
    Loader onCreateLoader(Bundle args);

    void onLoaderReset();

    /** Resets the pending-reload flag that onLoadFinished sets (AppListFragment's count loader). */
    default void clearFlag() {
    }

    @Override
    default Loader onCreateLoader(int id, Bundle args) {
        return onCreateLoader(args);
    }

    @Override
    default void onLoaderReset(Loader loader) {
        onLoaderReset();
    }
}
