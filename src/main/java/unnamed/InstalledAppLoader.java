/*
 * Background task that lists the packages gathered by UsageDb.collectInfoPackages as MUAppObj
 * entries with their labels, sorts them, and hands the list to its IgnoreListFragment target.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.collection.MutableScatterSet;

import com.lorsaza.gphone.uninstaller.mua.MUAppObj;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

public final class InstalledAppLoader extends BaseAsyncTask<Void, Void, ArrayList<MUAppObj>> {
    public static final int SORT_NONE = 0;
    public ArrayList<MUAppObj> appList;

    public final void deliverResult(ArrayList<MUAppObj> appObjs) {
        appList = appObjs;
        // The list is cached first, and delivery stops if the fragment has no host activity.
        final IgnoreListFragment frag = (IgnoreListFragment) getTargetFragment();
        if (frag.getActivity() == null) {
            return;
        }
        if (frag.sharedMode) {
            // In shared mode the fragment also gets its own copy as pendingList, separate from the
            // list passed to setAppList.
            frag.pendingList = new ArrayList<>(appObjs);
        }
        frag.setAppList(appObjs);
    }

    @Override
    protected final void onPostExecute(ArrayList<MUAppObj> result) {
        deliverResult(result);
    }

    @Override
    public final void startLoading() {
        execute(new Void[0]);
    }

    @Override
    protected final ArrayList<MUAppObj> doInBackground(Void... params) {
        Context context = getContext().getApplicationContext();
        PackageManager pm = context.getPackageManager();
        Set<String> packages = new MutableScatterSet<String>(256).asMutableSet();
        UsageDb.collectInfoPackages(pm, packages);
        ArrayList<MUAppObj> objs = new ArrayList<MUAppObj>(packages.size());
        // Null package names are skipped, and an empty set returns an empty list without sorting.
        if (packages.size() > 0) {
            for (String pkgName : packages) {
                if (pkgName != null) {
                    objs.add(new MUAppObj(pkgName, UsageDb.getAppLabel(context, pkgName)));
                }
            }
            Collections.sort(objs, new ReverseComparator(2));
        }
        return objs;
    }
}
