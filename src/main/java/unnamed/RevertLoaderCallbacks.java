/*
 * Loader 104 of AppListBaseFrg (sort modes 8-11): package sizes for the page's sort mode
 * (PackageSizeLoader); marks needsFullLoad.
 */
package unnamed;

import android.os.Bundle;

import androidx.loader.content.Loader;

public final class RevertLoaderCallbacks extends AppListPageLoaderCallbacks {
    public RevertLoaderCallbacks(AppListBaseFrg frg) {
        super(frg);
    }

    @Override
    public Loader onCreateLoader(Bundle args) {
        return new PackageSizeLoader(frg.requireContext().getApplicationContext(), args, frg.sortMode);
    }

    @Override
    protected void markLoaded() {
        frg.needsFullLoad = true;
    }
}
