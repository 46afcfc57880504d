package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;

import java.util.ArrayList;
import java.util.Set;

/**
 * The app manager's "all apps" page (AppListWnd tab id 2, tab_all_apps): every app of the cache
 * (list type 0xffff, user and system apps), kept to the given package set when there is one, then
 * sorted. Its neighbours: AppObjListLoader (tab 0, installed apps), AppListLoaderFactory (tab 1,
 * system apps).
 */
public final class AllAppsListFragment extends AppListBaseFrg {
    @Override
    public final int isReverseSort() {
        return 1;
    }

    @Override
    public final ArrayList buildAppList(AppObjCache cache, Set pkgs, int sort, boolean reverse) {
        ArrayList<AppObj> apps = cache.getApps(getListSource(), 0xffff);
        if (pkgs != null) {
            apps.removeIf(app -> !pkgs.contains(app.packageName));
        }
        AppObjCache.sortApps(sort, apps, reverse);
        return apps;
    }

    @Override
    public final AppListAdapter6 createAdapter(AppCompatActivity activity, AppListActionModeCallback cb, AppListHost host) {
        return new AppListAdapterImpl(activity, cb, host);
    }
}
