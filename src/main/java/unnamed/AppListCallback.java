/*
 * Reacts to the results of an app list load for AppSelectionFragment. Kind 0 receives a Boolean
 * and only shows or hides the progress bar. Any other kind receives the loaded list: it hides the
 * progress bar, swaps the empty view and the recycler view, replaces and sorts the fragment's
 * shared appObjects list, prunes the selection, and consumes a pending searchQuery. Both paths
 * read views through the fragment's view properties, using VIEW_FIELDS index 1 for the progress
 * bar and index 0 for the empty view, and both return kc0.鷫.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import androidx.collection.ScatterSetKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AppListCallback implements Function1 {
    /**
     * Selects the branch in invoke: only 0 is matched, and every other value runs the list
     * handler.
     */
    public final byte kind;
    public final AppSelectionFragment fragment;

    public AppListCallback(AppSelectionFragment appSelectionFragment, byte callbackKind) {
        this.kind = callbackKind;
        this.fragment = appSelectionFragment;
    }

    @Override
    public final Object invoke(Object value) {
        int matchIndex;
        int branch = this.kind;
        AppSelectionFragment appSelectionFragment = this.fragment;
        switch (branch) {
            case 0: {
                Boolean visible = (Boolean) value;
                PolicyUtils companion = AppSelectionFragment.SERIALIZER;
                boolean booleanValue = visible;
                ((ProgressBar) appSelectionFragment.progressView.getValue(appSelectionFragment, AppSelectionFragment.VIEW_FIELDS[1])).setVisibility(booleanValue ? View.VISIBLE : View.GONE);
                return Unit.INSTANCE;
            }
            default:
                List list = (List) value;
                PolicyUtils policyUtils = AppSelectionFragment.SERIALIZER;
                ViewProperty viewProperty = appSelectionFragment.progressView;
                kotlin.reflect.KProperty[] chartSeriesArrayArr = AppSelectionFragment.VIEW_FIELDS;
                ((ProgressBar) viewProperty.getValue(appSelectionFragment, chartSeriesArrayArr[1])).setVisibility(View.GONE);
                if (list == null || list.isEmpty()) {
                    // Null and empty lists are treated alike: the recycler view becomes INVISIBLE
                    // (4), which keeps its layout space, and the empty view is shown.
                    appSelectionFragment.getRecyclerView().setVisibility(View.INVISIBLE);
                    ((TextView) appSelectionFragment.emptyView.getValue(appSelectionFragment, chartSeriesArrayArr[0])).setVisibility(View.VISIBLE);
                } else {
                    appSelectionFragment.getRecyclerView().setVisibility(View.VISIBLE);
                    ((TextView) appSelectionFragment.emptyView.getValue(appSelectionFragment, chartSeriesArrayArr[0])).setVisibility(View.GONE);
                }
                ArrayList arrayList2 = appSelectionFragment.appObjects;
                // Clearing, refilling and sorting run under the list's own monitor, so code that
                // locks appObjects never sees it half rebuilt; a null list leaves it empty.
                synchronized (arrayList2) {
                    appSelectionFragment.appObjects.clear();
                    if (list != null) {
                        appSelectionFragment.appObjects.addAll(list);
                        ListSorting.sort(appSelectionFragment.appObjects, new SortComparator(new GroupedLambda((byte) 21), (byte) 3));
                    }
                }
                ((AppSelectionAdapter) appSelectionFragment.adapter.getValue()).refresh();
                Set set = appSelectionFragment.selectedPackages;
                if (!set.isEmpty()) {
                    // Drop selected packages that are no longer in the list
                    androidx.collection.MutableScatterSet mutableObjectList = ScatterSetKt.mutableScatterSetOf();
                    // Starts from a copy of the selection and passes every current package name to
                    // ァ; a positive 鑏 count then triggers removal of the 鑏() entries from the
                    // selection.
                    mutableObjectList.plusAssign((Iterable) set);
                    Iterator it = appSelectionFragment.appObjects.iterator();
                    while (it.hasNext()) {
                        mutableObjectList.remove(((AppObj) it.next()).packageName);
                    }
                    int droppedCount = mutableObjectList.getSize();
                    if (droppedCount > 0) {
                        set.removeAll(mutableObjectList.asSet());
                        // The action mode title and the adapter are refreshed a second time only
                        // when the selection count check is positive.
                        appSelectionFragment.updateActionModeTitle();
                        ((AppSelectionAdapter) appSelectionFragment.adapter.getValue()).refresh();
                    }
                }
                androidx.fragment.app.FragmentActivity activity = appSelectionFragment.getActivity();
                if (activity instanceof AppListHost) {
                    AppListHost host = (AppListHost) activity;
                    if (list != null) {
                        list.size();
                    }
                    host.getClass();
                }
                // Scroll to the entry whose package matches searchQuery, then clear it
                String query = appSelectionFragment.searchQuery;
                // A pending query is consumed on the first list delivery whether or not it
                // matches. For packages [a, b, c] and query b, the loop yields index 1 and that
                // position goes to the recycler view's 鸑. For query z the loop reaches the end
                // with -1 and nothing is passed.
                if (query != null) {
                    Iterator it2 = appSelectionFragment.appObjects.iterator();
                    int index = 0;
                    while (true) {
                        if (it2.hasNext()) {
                            // index keeps the index of the element being compared; nextIndex is committed
                            // only when that element does not match.
                            int nextIndex = index + 1;
                            if (query.equals(((AppObj) it2.next()).packageName)) {
                                matchIndex = index;
                                break;
                            }
                            index = nextIndex;
                        } else {
                            matchIndex = -1;
                            break;
                        }
                    }
                    if (matchIndex >= 0) {
                        appSelectionFragment.searchQuery = null;
                        appSelectionFragment.getRecyclerView().scrollToPosition(matchIndex);
                    } else {
                        appSelectionFragment.searchQuery = null;
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
