/*
 * Loaders 102 and 103 of AppListFragment (labelLoader for list modes 4/5, sizeLoader for 6/7; started by
 * startHaLoader / startUsageLoader): the app usage over the page's duration ending at the request time
 * (AppUsageLoader with its KEY_TIME / KEY_DURATION arguments), as AppListBaseFrg's SizeLoaderCallbacks /
 * UninstallLoaderCallbacks load it. When one finishes, the page marks that data loaded (usageFlag or
 * pendingFilter) and goes on as after its count loader (AppListFragment.onUsageLoaded).
 */
package unnamed;

import android.os.Bundle;

import androidx.loader.content.Loader;

public final class AppListUsageCallbacks implements SingleLoaderCallbacks {
    public final AppListFragment owner;

    public AppListUsageCallbacks(AppListFragment owner) {
        this.owner = owner;
    }

    @Override
    public Loader onCreateLoader(Bundle args) {
        return new AppUsageLoader(owner.getLoaderContext(), args);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        owner.onUsageLoaded(loader, data);
    }

    @Override
    public void onLoaderReset() {
    }
}
