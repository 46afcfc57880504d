/*
 * Local broadcast receiver of the app-list page (AppListBaseFrg): kind 0 reacts to app status /
 * app cache changes while the page is resumed by reloading the cache (reloadAllApps) or, once the
 * cache was reloaded (ACTION_CONTENT_CHANGED), by rebuilding the list from it; otherwise it marks
 * the page for a rebuild when it comes back (pendingRefresh, checked in onStart).
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class PackageChangeReceiver extends BroadcastReceiver {
    public final int kind;
    public final AppListBaseFrg fragment;

    public PackageChangeReceiver(int kind, AppListBaseFrg fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 0) {
            if (fragment.isResumed() && AppObjCache.ACTION_CONTENT_CHANGED.equals(intent.getAction())) {
                // the cache was reloaded from the database: the list is rebuilt from it
                fragment.loadByType(fragment.sortMode, false);
            } else if (fragment.isResumed()) {
                fragment.reloadAllApps();
            } else {
                fragment.pendingRefresh = true;
            }
        }
    }
}
