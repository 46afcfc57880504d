/*
 * IntSet.forEach action of the app-list pages: adds the package name of the app at each visited
 * adapter position to the given list (the packages an action on the marked rows works on).
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PackageCollector implements Function1<Integer, Unit> {
    public final AppListAdapter6 adapter;
    public final ArrayList packages;

    public PackageCollector(AppListAdapter6 adapter, ArrayList packages) {
        this.adapter = adapter;
        this.packages = packages;
    }

    @Override
    public Unit invoke(Integer position) {
        final AppObj app = adapter.getItem(position);
        packages.add(app.packageName);
        return Unit.INSTANCE;
    }
}
