/*
 * App list fragment variant that loads apps for its list source from the cache, optionally keeps
 * only whitelisted package names, sorts them and supplies an AppListAdapterImpl for the rows.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;

import java.util.ArrayList;
import java.util.Set;

public final class AppObjListLoader extends AppListBaseFrg {

    @Override
    public final int isReverseSort() {
        // Always 0.
        return 0;
    }

    @Override
    public final ArrayList buildAppList(AppObjCache cache, Set whitelist, int sort, boolean reverse) {
        ArrayList<AppObj> apps = cache.loadApps(getListSource(), 1);
        // A null whitelist keeps every app; an empty one yields an empty list.
        if (whitelist != null) {
            final ArrayList<AppObj> filteredApps = new ArrayList<>();
            for (AppObj app : apps) {
                if (whitelist.contains(app.packageName)) {
                    filteredApps.add(app);
                }
            }
            apps = filteredApps;
        }
        AppObjCache.sortApps(sort, apps, reverse);
        return apps;
    }

    @Override
    public final AppListAdapter6 createAdapter(AppCompatActivity activity, AppListActionModeCallback cb, AppListHost fragment) {
        return new AppListAdapterImpl(activity, cb, fragment);
    }
}
