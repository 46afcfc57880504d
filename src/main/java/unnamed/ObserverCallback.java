/*
 * The reload observer of the usage chart pages, registered with EventViewModel.observeRefresh: when
 * the app asks the screens to reload (a ReloadEvent), the page reloads its chart the way its
 * reload (redo) menu item does, if it is started and its loader exists.
 * Kind 1: UsageChartFragment3 (back to page 1, data button hidden); kind 6: UsageChartFragment;
 * kind 7: AppCalendarFragment (its reload menu item, loadCalendarData); kind 8: UsageLogChartFragment2 (its refresh
 * menu item: back to page 1, "more" hidden).
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.loader.app.LoaderManager;

public final class ObserverCallback implements Observer<Object> {
    public final Fragment fragment;
    public final byte kind;

    public ObserverCallback(Fragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (!fragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)
                || LoaderManager.getInstance(fragment).getLoader(0) == null) {
            return;
        }
        if (kind == 1) {
            UsageChartFragment3 page = (UsageChartFragment3) fragment;
            page.pageIndex = 1;
            page.dataButton.setVisibility(View.GONE);
            page.loadData(true, true);
        } else if (kind == 8) {
            UsageLogChartFragment2 page = (UsageLogChartFragment2) fragment;
            page.page = 1;
            page.moreButton.setVisibility(View.GONE);
            page.loadUsageLog(true, true);
        } else if (kind == 7) {
            ((AppCalendarFragment) fragment).loadCalendarData();
        } else {
            ((UsageChartFragment) fragment).loadData(true);
        }
    }
}
