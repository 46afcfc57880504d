/*
 * Callback for a CategoryAppsListFrg that either shows or hides its progress bar or applies a
 * newly loaded app list, depending on kind. For kind 0 the argument is a Boolean. For any other
 * kind it is a List of AppObj, which may be null. Applying a list sets which views are visible,
 * replaces and sorts frg.apps, and trims the selection to packages still listed. It then refreshes
 * the adapter and passes the index of a pending package to the list view's 灪.
 */
package unnamed;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.collection.MutableScatterSet;
import androidx.collection.ScatterSetKt;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;
import com.lorsaza.gphone.uninstaller.cat.ui.EditAppCategory2Wnd;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class CategoryAppsUpdater implements UnaryCallback {
    public final int kind;
    public final CategoryAppsListFrg frg;

    public CategoryAppsUpdater(CategoryAppsListFrg frg, int kind) {
        this.kind = kind;
        this.frg = frg;
    }

    @Override
    public final Object invoke(Object it) {
        CategoryAppsListFrg frg = this.frg;
        switch (kind) {
            case 0: {
                // loading indicator
                boolean loading = (Boolean) it;
                ((ProgressBar) frg.progressView.getValue(frg, CategoryAppsListFrg.PROPERTIES[1])).setVisibility(loading ? 0 : 8);
                return NoResult.INSTANCE;
            }
            default: {
                List list = (List) it;
                PropertyRef[] properties = CategoryAppsListFrg.PROPERTIES;
                ((ProgressBar) frg.progressView.getValue(frg, properties[1])).setVisibility(8);
                Collection collection = (Collection) list;
                // The visibility codes are the View constants 0 VISIBLE, 4 INVISIBLE and 8 GONE. A
                // null or empty list hides the list and shows the empty text.
                if (collection != null && !collection.isEmpty()) {
                    frg.getRecyclerView().setVisibility(0);
                    ((TextView) frg.emptyView.getValue(frg, properties[0])).setVisibility(8);
                } else {
                    frg.getRecyclerView().setVisibility(4);
                    ((TextView) frg.emptyView.getValue(frg, properties[0])).setVisibility(0);
                }
                // frg.apps is cleared and refilled while holding its own monitor, so a null list
                // leaves it empty. The copy is then sorted in place.
                synchronized (frg.apps) {
                    frg.apps.clear();
                    if (list != null) {
                        frg.apps.addAll((Collection) list);
                        ArrayList arrayList = frg.apps;
                        SortKeySelector keySelector = new SortKeySelector(5, (byte) 0);
                        ListSortKt.sortList(arrayList, new KindComparator(3, keySelector));
                    }
                }
                ((AppsListAdapter) frg.adapter.getValue()).notifyDataSetChanged();
                Set set = frg.selectedPackages;
                // Trimming is skipped when nothing is selected. missing starts as a copy of the
                // selection, and the package name of every listed app is passed to its 虪. When 驤
                // is positive, the entries from missing.欞() are removed from frg.selectedPackages,
                // and then the action mode and the adapter are refreshed.
                if (!set.isEmpty()) {
                    // collect selected packages that are no longer in the list
                    MutableScatterSet missing = ScatterSetKt.欞();
                    missing.靋((Iterable) set);
                    ArrayList apps = frg.apps;
                    int size = apps.size();
                    for (int i = 0; i < size; i++) {
                        missing.虪(((AppObj) apps.get(i)).packageName);
                    }
                    if (missing.驤 > 0) {
                        set.removeAll(missing.欞());
                        frg.refreshActionMode();
                        ((AppsListAdapter) frg.adapter.getValue()).notifyDataSetChanged();
                    }
                }
                if (frg.getActivity() instanceof EditAppCategory2Wnd && list != null) {
                    list.size();
                }
                String textAfterListUpdated = frg.textAfterListUpdated;
                // textAfterListUpdated holds a package name whose position is looked up once. With
                // apps [a, b, c] and value "b", idx ends at 1 and 灪(1) is called on the list view.
                // A name that is not listed gives -1 and no call. In both cases the value is
                // cleared, so it applies to a single update.
                if (textAfterListUpdated != null) {
                    int idx = 0;
                    Iterator it2 = frg.apps.iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            idx = -1;
                            break;
                        }
                        // next is computed before the match test, so on a match idx still holds
                        // the matched position.
                        int next = idx + 1;
                        if (textAfterListUpdated.equals(((AppObj) it2.next()).packageName)) {
                            break;
                        }
                        idx = next;
                    }
                    if (idx >= 0) {
                        frg.textAfterListUpdated = null;
                        frg.getRecyclerView().灪(idx);
                    } else {
                        frg.textAfterListUpdated = null;
                    }
                }
                return NoResult.INSTANCE;
            }
        }
    }
}
