/*
 * The loader callbacks DayUsageFrg hands to its LoaderManager: the hour-chart loading of
 * ChartLoaderCallbacks (query by the page's mode, package and time ranges; the loaded series drawn
 * on the page's chart) over that page.
 */
package unnamed;

import android.os.Bundle;

import androidx.loader.content.Loader;

public final class UsageLogLoader implements SingleLoaderCallbacks {
    public final ChartLoaderCallbacks callbacks;

    public UsageLogLoader(DayUsageFrg fragment) {
        this.callbacks = new ChartLoaderCallbacks(fragment);
    }

    @Override
    public Loader onCreateLoader(Bundle args) {
        return this.callbacks.onCreateLoader(args);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        this.callbacks.onLoadFinished(loader, data);
    }

    @Override
    public void onLoaderReset() {
        this.callbacks.onLoaderReset();
    }
}
