/*
 * Loader 101 of AppListBaseFrg (sort modes 1/2): reloads the app objects through the adapter's
 * current filter (AppObjReloadLoader); marks needsSizeLoad.
 */
package unnamed;

import android.os.Bundle;

import androidx.loader.content.Loader;

public final class ChkLoaderCallbacks extends AppListPageLoaderCallbacks {
    public ChkLoaderCallbacks(AppListBaseFrg frg) {
        super(frg);
    }

    @Override
    public Loader onCreateLoader(Bundle args) {
        return new AppObjReloadLoader(frg.requireContext(), args, frg.getAdapter().getFilter());
    }

    @Override
    protected void markLoaded() {
        frg.needsSizeLoad = true;
    }
}
