/*
 * Pager fragment, built lazily, that shows a bar chart of log data loaded through loader 0 and
 * CursorLoaderCallbacks. onLazyViewCreated creates the callbacks, onStartInflate starts the first
 * load, and the refresh item reloads; every load shows the progress view first. The chart's cursor
 * time is saved across recreation, and tapping the circle opens that day's log window.
 * showShowcaseStep runs a two-step tour of the circle and the chart.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.MenuCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.comm.ChartView;
import com.lorsaza.gphone.uninstaller.wnd.CheckyLogOfDayWnd;

import java.util.Random;

public final class StatsFragment extends LazyPagerFragment implements View.OnClickListener {
    /**
     * Bundle key for the chart cursor time. A time of 0 is never written, so a missing key means
     * no time was chosen.
     */
    public static final String STATE_LCT_KEY = StatsFragment.class.getName().concat(".lct");
    /**
     * Key put into every loader args bundle, always with the value true.
     */
    public static final String STATE_STP_KEY = CursorLoaderCallbacks.class.getSimpleName().concat(".stp");
    public ChartView chartView;
    public TextView countDescView;
    public TextView countView;
    public View circleView;
    public TextView averageView;
    public View chartContainer;
    public TextView emptyView;
    public boolean loadRequested;
    public View progressView;
    public Long selectedTime;
    public CursorLoaderCallbacks callbacks;

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.circle_container) {
            // The cursor time is truncated to its day and turned to local time before the window
            // opens.
            CheckyLogOfDayWnd.startForDate(鼘(), DateSizeUtils.toLocal(DateSizeUtils.truncateToDay(this.chartView.cursorTime)));
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        MenuCompat.欞(menu);
        menuInflater.inflate(R.menu.all_checky_log_frg, menu);
        // Sort and column width items are hidden; each is null-checked in case the inflated menu
        // lacks it.
        MenuItem findItem = menu.findItem(R.id.menu_sort);
        if (findItem != null) {
            findItem.setVisible(false);
        }
        MenuItem findItem2 = menu.findItem(R.id.menu_col_width);
        if (findItem2 != null) {
            findItem2.setVisible(false);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Restores the saved cursor time before the superclass onCreate runs; selectedTime stays
        // null when nothing was saved.
        if (bundle != null && bundle.containsKey(STATE_LCT_KEY)) {
            this.selectedTime = Long.valueOf(bundle.getLong(STATE_LCT_KEY));
        }
        super.onCreate(bundle);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        ChartView chartView = this.chartView;
        if (chartView != null) {
            chartView.invalidate();
        }
    }

    @Override
    public final void onStartInflate() {
        super.onStartInflate();
        if (鷈()) {
            if (鑵().鐼) {
                // Skips a second load when one was already requested and loader 0 still exists. If
                // the loader is gone, the flag does not block a new load.
                if (this.loadRequested && LoaderManager.getInstance(this).getLoader(0) != null) {
                    return;
                }
                this.loadRequested = true;
                loadLog(false);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.checky_bar_chart_frg, viewGroup, false);
        this.chartContainer = ViewLookup.find(inflate, R.id.chart_container);
        this.emptyView = (TextView) ViewLookup.find(inflate, R.id.empty);
        this.progressView = ViewLookup.find(inflate, R.id.progress);
        this.averageView = (TextView) ViewLookup.find(inflate, R.id.average);
        // The empty view starts gone; its text includes the default scope's display name.
        this.emptyView.setVisibility(8);
        TextView emptyText = this.emptyView;
        Random random = BaseApp.random;
        emptyText.setText(getString(R.string.no_checky_log, CoroutineUtils.defaultScope().getDisplayName()));
        ViewLookup.find(inflate, R.id.circle_container).setOnClickListener(this);
        View circle = ViewLookup.find(inflate, R.id.circle);
        this.circleView = circle;
        circle.setElevation(DeviceUtils2.dpToPx(6.0f));
        this.countView = (TextView) ViewLookup.find(inflate, R.id.count);
        this.countDescView = (TextView) ViewLookup.find(inflate, R.id.count_desc);
        ChartView chartView = (ChartView) ViewLookup.find(inflate, R.id.chart);
        this.chartView = chartView;
        // The chart cursor starts hidden; chart drags go to a TaskDispatcher of kind 8 bound to
        // this fragment.
        chartView.showCursor = false;
        chartView.dragListener = new TaskDispatcher(8, this);
        return inflate;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        ChartView chartView = this.chartView;
        if (chartView != null) {
            long j = chartView.cursorTime;
            // A cursor time of 0 is treated as unset and is not saved.
            if (j != 0) {
                bundle.putLong(STATE_LCT_KEY, j);
            }
        }
    }

    @Override
    public final boolean onOptionItemSelected(MenuItem menuItem) {
        if (鼘() != null && menuItem.getItemId() == R.id.menu_refresh) {
            // Refresh reloads only when loader 0 already exists, but the item counts as handled
            // either way.
            if (鷈() && LoaderManager.getInstance(this).getLoader(0) != null) {
                loadLog(true);
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onLazyViewCreated(View view) {
        // Starts in the empty state. The callbacks must exist before loadLog does anything.
        showEmptyState();
        this.callbacks = new CursorLoaderCallbacks(this);
        戁();
    }

    public final void loadLog(boolean z) {
        if (this.callbacks == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean(STATE_STP_KEY, true);
        setLoadingState(false);
        // z true calls 靋 with only the args; otherwise 鷖 is called with loader id 0.
        if (z) {
            LoaderManager.getInstance(this).靋(bundle, this.callbacks);
        } else {
            LoaderManager.getInstance(this).鷖(0, bundle, this.callbacks);
        }
    }

    @Override
    public final int showShowcaseStep(ShowcaseCallback showcaseCallback, int i, boolean z) {
        FragmentActivity fragmentActivity = this.鱌();
        // Returns 3 when a showcase was shown, 2 when step 0 or 1 was not shown, and 1 for any
        // other step.
        if (i == 0) {
            if (DelayKt.show(fragmentActivity, z, "bc_circle_day", this.circleView, ك(R.string.scv_usage_of_date_title), ك(R.string.scv_usage_of_date_bar_chart_desc), showcaseCallback)) {
                return 3;
            }
        } else {
            if (1 != i) {
                return 1;
            }
            if (DelayKt.showWithGravity(fragmentActivity, z, "bc_hscroll", this.chartView, ك(R.string.scv_bar_chart_scroll_title), ك(R.string.scv_bar_chart_scroll_desc), true, 81, showcaseCallback)) {
                return 3;
            }
        }
        return 2;
    }

    public final void setLoadingState(boolean refresh) {
        this.chartContainer.setVisibility(0);
        this.emptyView.setVisibility(8);
        // refresh false shows the progress view in place of the chart; true shows the chart and
        // hides the progress view.
        if (!refresh) {
            this.chartView.setVisibility(8);
            this.progressView.setVisibility(0);
        } else {
            this.chartView.setVisibility(0);
            this.progressView.setVisibility(8);
        }
    }

    public final void showEmptyState() {
        this.chartContainer.setVisibility(8);
        this.emptyView.setVisibility(0);
    }
}
