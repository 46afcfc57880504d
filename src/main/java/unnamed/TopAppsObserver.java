/*
 * Observer for TopAppsListFragment whose kind picks the handler. Kind 0 shows or hides the
 * progress bar from a Boolean. Any other kind takes the app list, switches between the list and
 * empty views, updates the adapter and the activity subtitle, and runs a one-time pre-draw task.
 */
package unnamed;

import android.os.BaseBundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.lorsaza.gphone.uninstaller.dash.TopAppsListWnd;

import java.util.List;

public final class TopAppsObserver implements Observer {
    public final int kind;
    public final TopAppsListFragment fragment;

    public TopAppsObserver(TopAppsListFragment topAppsListFragment, int handlerKind) {
        this.kind = handlerKind;
        this.fragment = topAppsListFragment;
    }

    @Override
    public final void onChanged(Object value) {
        int visibility;
        long openTime;
        switch (this.kind) {
            case 0:
                boolean isTrue = AppHelper.isTrue((Boolean) value);
                TopAppsListFragment topAppsListFragment = this.fragment;
                if (isTrue) {
                    // 0 shows the bar; 8 hides it without keeping its space.
                    visibility = 0;
                } else {
                    visibility = 8;
                }
                topAppsListFragment.progressBar.setVisibility(visibility);
                return;
            default:
                List list = (List) value;
                // A null or empty list hides the recycler with 4, which keeps its layout space,
                // and shows the empty view.
                if (list != null && list.size() != 0) {
                    this.fragment.recyclerView.setVisibility(View.VISIBLE);
                    this.fragment.emptyView.setVisibility(View.GONE);
                } else {
                    this.fragment.recyclerView.setVisibility(View.INVISIBLE);
                    this.fragment.emptyView.setVisibility(View.VISIBLE);
                }
                this.fragment.adapter.refresh();
                FragmentActivity fragmentActivity = this.fragment.getActivity();
                if (fragmentActivity instanceof TopAppsListWnd) {
                    int appCount = 0;
                    // A null list reports a count of 0.
                    if (list != null) {
                        appCount = list.size();
                    }
                    ((TopAppsListWnd) fragmentActivity).updateSubtitle(appCount);
                }
                BaseBundle baseBundle = this.fragment.getArguments();
                if (baseBundle == null) {
                    openTime = 0L;
                } else {
                    openTime = baseBundle.getLong("pett", 0L);
                }
                // A nonzero "pett" value in the fragment's arguments bundle schedules MultiCaseLambda2 of
                // kind 9 before the next draw. The value is then reset to 0, so later list updates
                // do not run the task again.
                if (openTime != 0L) {
                    PreDrawUtils.addPreDrawCallback(this.fragment.recyclerView, new MultiCaseLambda2(9, this));
                    BaseBundle baseBundle2 = this.fragment.getArguments();
                    if (baseBundle2 != null) {
                        baseBundle2.putLong("pett", 0L);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
