/*
 * Loader callbacks of the app-list page AppListBaseFrg (loaders 101-105, started by its start*Loader
 * methods; AppListFragment's twins are Dispatcher kind 5, WebMessageBridge kind 3, AuthCallStep kind 6).
 * Each loader refreshes the shared AppObjCache; when it finishes, the page marks that data loaded,
 * the loader is destroyed (so it does not deliver again), the one-shot KEY_FORCE flag of its
 * arguments is read and cleared, and the list is repopulated for the current sort mode.
 */
package unnamed;

import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

public abstract class AppListPageLoaderCallbacks implements SingleLoaderCallbacks {
    public final AppListBaseFrg frg;

    protected AppListPageLoaderCallbacks(AppListBaseFrg frg) {
        this.frg = frg;
    }

    /** Marks the data this loader refreshes as loaded (the page's needs* flag). */
    protected abstract void markLoaded();

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        markLoaded();
        LoaderManager.getInstance(frg).destroyLoader(loader.getId());
        Bundle args = loader instanceof BundleLoader ? ((BundleLoader) loader).parameters : null;
        boolean force = false;
        if (args != null) {
            force = args.getBoolean(AppListBaseFrg.KEY_FORCE, false);
            if (force) {
                args.putBoolean(AppListBaseFrg.KEY_FORCE, false);
            }
        }
        frg.populateList(frg.sortMode, force);
    }

    @Override
    public void onLoaderReset() {
    }
}
