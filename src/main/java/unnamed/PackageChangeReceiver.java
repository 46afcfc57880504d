/*
 * Local broadcast receiver of the app-list page (AppListBaseFrg): kind 0 reacts to app status /
 * app cache changes by rebuilding the list at once while the page is resumed, or by marking it
 * for a rebuild when it comes back (pendingRefresh, checked in onStart).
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
            if (fragment.isResumed()) {
                fragment.reloadAllApps();
            } else {
                fragment.pendingRefresh = true;
            }
        }
    }
}
