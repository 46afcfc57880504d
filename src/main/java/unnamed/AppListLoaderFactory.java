/*
 * App list fragment that pairs its list with an AppListAdapter3. It builds the rows from the
 * cached app objects, optionally narrows them to a set of package names, then sorts them.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public final class AppListLoaderFactory extends AppListBaseFrg {
    @Override
    public final AppListAdapter6 createAdapter(final AppCompatActivity appCompatActivity, final AppListActionModeCallback appListActionModeCallback, final AppListHost appListHost) {
        return new AppListAdapterImpl(appCompatActivity, appListActionModeCallback, appListHost);
    }

    @Override
    public final ArrayList buildAppList(final AppObjCache appObjCache, final Set set, final int n, final boolean b) {
        // The cache is asked for list type 2. With a null set, that list is sorted and returned as
        // it is. With a set, a new list keeps only the apps whose packageName the set contains, in
        // the cache's order.
        final ArrayList apps = appObjCache.getApps(this.requireContext(), 2);
        ArrayList<AppObj> list;
        if (set != null) {
            list = new ArrayList<AppObj>();
            final Iterator<AppObj> iterator = apps.iterator();
            while (iterator.hasNext()) {
                final AppObj appObj = iterator.next();
                if (set.contains(appObj.packageName)) {
                    list.add(appObj);
                }
            }
        }
        else {
            list = apps;
        }
        // n and b are passed straight to sortApps, which sorts the chosen list before it is
        // returned.
        AppObjCache.sortApps(n, list, b);
        return list;
    }

    @Override
    public final int isReverseSort() {
        return 2;
    }
}
