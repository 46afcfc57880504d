/*
 * Loader callbacks of AppGridFragment (the install-log grid): loader 0 reads the whole install log,
 * or one package's (the page's "pn" argument: CommonUtils.buildTimeRangeQueryForUri), over all
 * time (CommonUtils.buildTimeRangeQuery, the log-type filter applied) in the sort the page
 * passed under LOADER_SORT_KEY; a finished cursor goes into the grid's adapter and shows the grid, a
 * reset takes the cursor out again. The fragment sets owner before its first load.
 */
package unnamed;

import android.database.Cursor;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

public final class AppListLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
    public AppGridFragment owner;

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        int sort = args != null ? args.getInt(AppGridFragment.LOADER_SORT_KEY, owner.sortMode) : owner.sortMode;
        // One app's history (InstallLogOfAppWnd) reads only the installs of the package under "pn".
        String pkg = owner.getArguments() != null ? owner.getArguments().getString("pn") : null;
        if (pkg != null) {
            return CommonUtils.buildTimeRangeQueryForUri(owner.requireActivity(), pkg, Long.MIN_VALUE, Long.MIN_VALUE, sort);
        }
        return CommonUtils.buildTimeRangeQuery(owner.requireActivity(), Long.MIN_VALUE, Long.MIN_VALUE, sort);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        owner.adapter.swapCursor(cursor);
        owner.setGridShown(true, owner.isResumed());
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        owner.adapter.swapCursor(null);
    }
}
