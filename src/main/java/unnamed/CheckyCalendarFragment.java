/*
 * Lazy pager page that shows a date calendar filled through loader 0, with a progress view and an
 * empty-state text. SelectionLoaderCallbacks acts as the loader callbacks. The first load starts
 * from onStartInflate once the page is visible and inflated. The refresh menu item and the swipe
 * gesture restart the loader, but only when loader 0 already exists. showCalendar and
 * showEmptyState switch between the three views, and handleStep supplies a tutorial tip anchored
 * on the first enabled calendar cell.
 */
package unnamed;

import android.app.Activity;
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.comm.MyCalendarPickerView;

import java.util.Date;
import java.util.Random;

public final class CheckyCalendarFragment extends LazyPagerFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Argument key set to true in every load bundle, so the callbacks receive the same flag on
     * both init and restart.
     */
    public static final String STATE_KEY = SelectionLoaderCallbacks.class.getSimpleName().concat(".stp");
    public SelectionLoaderCallbacks listener;
    public View calendarContainer;
    public SwipeRefreshLayout swipeContainer;
    public TextView tvEmpty;
    /**
     * Set on the first load request from onStartInflate and never cleared in this class. Later
     * inflate passes therefore skip loading while loader 0 exists.
     */
    public boolean loadRequested;
    public MyCalendarPickerView calendarView;
    public View progressView;

    /**
     * Switches to the progress view first. A reload restarts loader 0; the first load inits it.
     */
    public final void loadData(boolean reload) {
        Bundle args = new Bundle();
        args.putBoolean(STATE_KEY, true);
        // Shows the container with the progress view in place of the calendar until results
        // arrive.
        showCalendar(false);
        if (reload) {
            LoaderManager.getInstance(this).restartLoader(0, args, this.listener);
        } else {
            LoaderManager.getInstance(this).initLoader(0, args, this.listener);
        }
    }

    /** Re-attaches the listener to loader 0 when it survived (configuration change); starts nothing. */
    public final void initLoader() {
        if (LoaderManager.getInstance(this).getLoader(0) != null) {
            LoaderManager.getInstance(this).initLoader(0, null, this.listener);
        }
    }

    /** Back to the empty state (SelectionLoaderCallbacks' name for showEmptyState). */
    public final void resetView() {
        showEmptyState();
    }

    public final void showEmptyState() {
        this.calendarContainer.setVisibility(View.GONE);
        this.tvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onLazyViewCreated(View targetView) {
        // The page starts in the empty state. The listener must be created before initLoader,
        // because it is passed as the loader callbacks.
        showEmptyState();
        this.listener = new SelectionLoaderCallbacks(this);
        initLoader();
    }

    /**
     * Loads only when isVisible() is true and the holder has inflated the page. loadRequested together with an existing
     * loader 0 prevents a repeated first load.
     */
    @Override
    public final void onStartInflate() {
        super.onStartInflate();
        if (!isVisible() || !getHolder().inflated) {
            return;
        }
        // If loadRequested is set but loader 0 no longer exists, this check passes and the
        // first-style load runs again.
        if (this.loadRequested && LoaderManager.getInstance(this).getLoader(0) != null) {
            return;
        }
        this.loadRequested = true;
        loadData(false);
    }

    /**
     * Shows the container and hides the empty text in both cases; isLoaded only chooses between
     * the calendar and the progress view.
     */
    public final void showCalendar(boolean isLoaded) {
        this.calendarContainer.setVisibility(View.VISIBLE);
        this.tvEmpty.setVisibility(View.GONE);
        MyCalendarPickerView calendarPickerView = this.calendarView;
        if (!isLoaded) {
            calendarPickerView.setVisibility(View.GONE);
            this.progressView.setVisibility(View.VISIBLE);
        } else {
            calendarPickerView.setVisibility(View.VISIBLE);
            this.progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.checky_calendar_frg, container, false);
        // The swipe gesture starts disabled. onRefresh still checks visibility and loader 0 before
        // it reloads.
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewFinder2.findView(root, R.id.swipe_container);
        this.swipeContainer = swipeRefreshLayout;
        swipeRefreshLayout.setOnRefreshListener(this);
        this.swipeContainer.setEnabled(false);
        this.calendarContainer = ViewFinder2.findView(root, R.id.calendar_container);
        this.tvEmpty = (TextView) ViewFinder2.findChild(root, R.id.empty);
        this.progressView = ViewFinder2.findChild(root, R.id.progress);
        // The empty text stays hidden until onLazyViewCreated calls showEmptyState. Its message
        // takes the display name from CoroutineUtils.defaultScope().
        this.tvEmpty.setVisibility(View.GONE);
        TextView textView = this.tvEmpty;
        Random random = AppBase.random;
        textView.setText(getString(R.string.no_checky_log, CoroutineUtils.defaultScope().getDisplayName()));
        MyCalendarPickerView myCalendarPickerView = (MyCalendarPickerView) ViewFinder2.findView(root, R.id.calendar);
        this.calendarView = myCalendarPickerView;
        Date currentDate = new Date(System.currentTimeMillis());
        // The calendar range ends one day after now: 86400000 ms = 24 × 60 × 60 × 1000. The
        // default locale and time zone, as the loaded range's init in SelectionLoaderCallbacks (a
        // null locale throws).
        Date date = new Date(currentDate.getTime() + 86400000L);
        myCalendarPickerView.init(currentDate, date);
        this.calendarView.setOnScrollListener(new ScrollListenerAdapter(0));
        return root;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // With no activity attached, the item is reported as unhandled.
        if (getActivity() == null) {
            return false;
        }
        // Refresh is consumed even when nothing reloads, for example when the page is hidden or
        // loader 0 was never created. Other items fall through to false.
        if (item.getItemId() == R.id.menu_refresh) {
            if (isVisible() && LoaderManager.getInstance(this).getLoader(0) != null) {
                loadData(true);
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // The sort and column-width items of the shared menu resource are hidden on this page. The
        // null checks allow the resource to lack either item.
        MenuCompat.setGroupDividerEnabled(menu, true);
        menuInflater.inflate(R.menu.all_checky_log_frg, menu);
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
    public final void onRefresh() {
        if (isVisible() && LoaderManager.getInstance(this).getLoader(0) != null) {
            loadData(true);
        }
    }

    /**
     * Tip step for this page. Any cellOrder other than 0 returns 1. Step 0 returns 2 while the
     * calendar view does not exist yet; otherwise it returns 3 if TipHelper.showTip reports true
     * and 2 if it reports false. The tip key is "cal_cell", anchored at the first enabled cell and
     * centered.
     */
    @Override
    public final int handleStep(DeferredDialogFragment helper, int cellOrder, boolean orientationChanged) {
        FragmentActivity activity = requireActivity();
        if (cellOrder != 0) {
            return 1;
        }
        MyCalendarPickerView myCalendarPickerView = this.calendarView;
        if (myCalendarPickerView != null) {
            return TipHelper.showTip(activity, orientationChanged, "cal_cell", myCalendarPickerView.findFirstEnabledCell(), getString(R.string.scv_usage_of_date_title), getString(R.string.scv_usage_of_date_calendar_desc), false, android.view.Gravity.CENTER, helper) ? 3 : 2;
        }
        return 2;
    }
}
