/*
 * Pinned apps adapter with filtering. getFilter always returns the same SearchFilter, built once
 * with this adapter and 5.
 */
package unnamed;

import android.content.Context;
import android.widget.Filter;
import android.widget.Filterable;

import com.lorsaza.gphone.uninstaller.dash.ManagePinnedAppsListFrg;

public final class PinnedAppsAdapter2 extends PinnedAppsAdapter implements Filterable {
    public final SearchFilter filter;

    public PinnedAppsAdapter2(Context context, ManagePinnedAppsListFrg frg) {
        super(context, frg);
        filter = new SearchFilter(this, 5);
    }

    @Override
    public Filter getFilter() {
        return filter;
    }
}
