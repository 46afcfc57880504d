/*
 * Loader 102 of AppListBaseFrg (sort modes 4/5): app usage over the page's duration ending at the
 * request time (AppUsageLoader, its KEY_TIME/KEY_DURATION arguments); marks needsUserLoad.
 */
package unnamed;

import android.os.Bundle;

import androidx.loader.content.Loader;

public class SizeLoaderCallbacks extends AppListPageLoaderCallbacks {
    public SizeLoaderCallbacks(AppListBaseFrg frg) {
        super(frg);
    }

    @Override
    public Loader onCreateLoader(Bundle args) {
        return new AppUsageLoader(frg.requireContext(), args);
    }

    @Override
    protected void markLoaded() {
        frg.needsUserLoad = true;
    }
}
