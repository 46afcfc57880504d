/*
 * Loader 105 of AppListBaseFrg (sort mode 12): package info (install/update times, version) of every
 * cached app (ContextLoader); marks needsRefresh.
 */
package unnamed;

import android.os.Bundle;

import androidx.loader.content.Loader;

public final class StatsLoaderCallbacks extends AppListPageLoaderCallbacks {
    public StatsLoaderCallbacks(AppListBaseFrg frg) {
        super(frg);
    }

    @Override
    public Loader onCreateLoader(Bundle args) {
        return new ContextLoader(frg.requireContext(), args);
    }

    @Override
    protected void markLoaded() {
        frg.needsRefresh = true;
    }
}
