/*
 * Loader 103 of AppListBaseFrg (sort modes 6/7): the same usage load as loader 102 (AppUsageLoader
 * with the request time and duration); marks needsAppLoad.
 */
package unnamed;

import android.os.Bundle;

import androidx.loader.content.Loader;

public final class UninstallLoaderCallbacks extends AppListPageLoaderCallbacks {
    public UninstallLoaderCallbacks(AppListBaseFrg frg) {
        super(frg);
    }

    @Override
    public Loader onCreateLoader(Bundle args) {
        return new AppUsageLoader(frg.requireContext(), args);
    }

    @Override
    protected void markLoaded() {
        frg.needsAppLoad = true;
    }
}
