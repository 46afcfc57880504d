/*
 * Loader 101 of AppListFragment (callbacks: Dispatcher kind 5, started by startLabelLoader for the
 * installed-apps modes 1/2 when the shared AppObjCache changed or no reload is pending): reads the
 * app rows from the database into AppObjCache when the cache is empty or stale (AppObjCache.reload,
 * which also broadcasts ACTION_CONTENT_CHANGED), so the callbacks' loadApps rebuilds the grid from
 * current records. The adapter's search filter at creation is kept for the loader's owner. The
 * result is always TRUE.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.widget.Filter;

public final class AppObjReloadLoader extends BundleLoader {
    /** The adapter's filter at the time the loader was made. */
    public final Filter filter;

    public AppObjReloadLoader(Context context, Bundle args, Filter filter) {
        super(context, args);
        this.filter = filter;
    }

    @Override
    public Object loadInBackground2() {
        final AppObjCache cache = AppObjCache.getInstance();
        // Only a cache that was never filled or was marked stale (AppObjCache.invalidate after a
        // package change) is read again; a cache another screen already reloaded is used as it is,
        // so the reload's broadcast cannot start this loader over and over.
        if (!cache.isLoaded()) {
            cache.reload(getContext());
        }
        return Boolean.TRUE;
    }
}
