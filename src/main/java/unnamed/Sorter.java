/*
 * Sorts an app list in place by one of the app-list sort modes (AppObjCache.sortApps: name, size,
 * install/update time, usage...), reversed on request; AppListAdapter6 keeps one.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;

import java.util.ArrayList;

public final class Sorter {

    public final void sort(int sortMode, ArrayList<AppObj> apps, boolean reverse) {
        AppObjCache.sortApps(sortMode, apps, reverse);
    }
}
