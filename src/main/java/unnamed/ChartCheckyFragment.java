/*
 * Shows a chart whose data comes from a CursorLoaderCallbacks run through loader 0. createView
 * inflates the layout and caches its views. onViewCreated sets the initial visibility and creates
 * the callbacks. onResume starts the first load once, and the apply menu item restarts it. The
 * chart cursor is saved under CHART_POSITION_KEY and read back into savedPosition. A two-step
 * tutorial highlights the title card and then the chart.
 */
package unnamed;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.comm.ChartView;
import com.lorsaza.gphone.uninstaller.wnd.CheckyLogOfDayWnd;

public final class ChartCheckyFragment extends LazyPagerFragment implements View.OnClickListener
{
    /**
     * The key of the boolean placed in every loader args bundle. It is built from
     * CursorLoaderCallbacks' simple name.
     */
    public static final String SAVED_STATE_KEY = CursorLoaderCallbacks.class.getSimpleName() + ".stp";
    /**
     * The bundle key for the chart cursor. It uses this class's full name, so it differs from
     * SAVED_STATE_KEY.
     */
    public static final String CHART_POSITION_KEY = ChartCheckyFragment.class.getName() + ".lct";
    public View cardView;

    public ChartView chartView;
    public View errorView;

    public View loadingView;
    public TextView errorText;
    public TextView emptyText;
    public TextView subtitleText;
    public TextView titleText;

    public CursorLoaderCallbacks loader;
    public boolean autoLoaded;
    /**
     * Stays null unless restoreState finds a stored cursor.
     */
    public Long savedPosition;

    @Override
    public void onLazyViewCreated(View view)
    {
        showLoading();
        // Created only after the views exist. loadData returns early while this is null, so no
        // load can start before this point.
        loader = new CursorLoaderCallbacks(this);
        restoreChartPosition();
        startTutorial();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container)
    {
        View view = inflater.inflate(R.layout.chart_checky_fragment, container, false);
        loadingView = ViewFinder3.find(view, R.id.chart_loading);
        emptyText = (TextView) ViewFinder3.find(view, R.id.empty);
        errorView = ViewFinder3.find(view, R.id.error_view);
        errorText = (TextView) ViewFinder3.find(view, R.id.error_text);
        emptyText.setVisibility(View.GONE);
        emptyText.setText(getString(R.string.no_special_data, CoroutineUtils.defaultScope().getDisplayName()));
        ViewFinder3.find(view, R.id.action_all).setOnClickListener(this);

        cardView = ViewFinder3.find(view, R.id.title_card);
        // Converts 6 dp to pixels for the title card's elevation.
        cardView.setElevation(DisplayUtils2.dpToPx(6));

        titleText = (TextView) ViewFinder3.find(view, R.id.title);
        subtitleText = (TextView) ViewFinder3.find(view, R.id.sub_title);

        chartView = (ChartView) ViewFinder3.find(view, R.id.vc);
        chartView.showCursor = false;
        // Chart events go to a ProxyDispatcher2 in mode 7 that holds this fragment.
        chartView.listener = new ProxyDispatcher2(this, (byte) 7);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // With no host the fragment is detached, so the item is not handled here.
        if (getHost() == null)
            return false;
        switch (item.getItemId())
        {
            case R.id.menu_apply:
                // Apply reloads only when loader 0 already exists, but the item counts as handled
                // either way.
                if (isAdded() && LoaderManager.getInstance(this).getLoader(0) != null)
                {
                    loadData(true);
                }
                return true;
        }
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        AdLoaderUtils.enableMenuDividers(menu);
        inflater.inflate(R.menu.apply, menu);

        // The reset and advanced items are hidden if the menu has them. The null checks cover
        // menus that lack them.
        MenuItem menuItem = menu.findItem(R.id.menu_reset);

        if (menuItem != null)
        {
            menuItem.setVisible(false);
        }

        menuItem = menu.findItem(R.id.menu_advanced);

        if (menuItem != null)
        {
            menuItem.setVisible(false);
        }
    }


    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        if (chartView != null)
        {
            chartView.invalidate();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // saveChartPosition never writes a zero cursor, so a missing key simply means there is no
        // position.
        if ((savedInstanceState != null) && savedInstanceState.containsKey(CHART_POSITION_KEY))
        {
            savedPosition = savedInstanceState.getLong(CHART_POSITION_KEY);
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // If the fragment is not ready or the config is disabled, nothing loads and autoLoaded
        // stays false, so a later resume tries again.
        if (!isAdded() || !getHolder().inflated)
        {
            return;
        }

        // After the first automatic load, a resume reloads only if loader 0 has gone away.
        if (autoLoaded && (LoaderManager.getInstance(this).getLoader(0) != null))
        {
            return;
        }

        autoLoaded = true;
        loadData(false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // A cursor of 0 counts as no position and is not stored.
        if ((chartView != null) && (chartView.cursorTime != 0))
        {
            outState.putLong(CHART_POSITION_KEY, chartView.cursorTime);
        }
    }

    /** Puts the chart cursor back at the position saved with the instance state, if any. */
    public void restoreChartPosition()
    {
        if (savedPosition != null)
        {
            chartView.cursorTime = savedPosition;
        }
    }

    /**
     * Runs before any load. showChart later sets these two views the other way round.
     */
    public void showLoading()
    {
        loadingView.setVisibility(View.GONE);
        emptyText.setVisibility(View.VISIBLE);
    }

    /**
     * onResume passes false, which goes through init with id 0. The apply menu passes true, which
     * goes through restart.
     */
    public void loadData(boolean fixMinDays)
    {
        if (loader == null)
        {
            return;
        }

        Bundle args = new Bundle();
        args.putBoolean(SAVED_STATE_KEY, true);
        // While loading, the chart is hidden and the error view is shown.
        showChart(false);

        if (fixMinDays)
        {
            LoaderManager.getInstance(this).restartLoader(0, args, loader);
        }
        else
        {
            LoaderManager.getInstance(this).initLoader(0, args, loader);
        }
    }

    /**
     * loadingView and emptyText are set the same way for both values; only the chart and the error
     * view swap.
     */
    public void showChart(boolean showChart)
    {
        loadingView.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.GONE);

        if (!showChart)
        {
            chartView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }
        else
        {
            chartView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.action_all)
        {
            // Opens the day log for the day that holds the chart cursor, turning the cursor into a
            // day key and the key back into a date.
            CheckyLogOfDayWnd.start(requireActivity(), DateUtil.fromDayKey(DateUtil.dayKeyOf(chartView.cursorTime)));
        }
    }

    /**
     * Returns 1 once the steps are past the last one, 3 when the helper showed the step, and 2
     * when it did not. Step 0 circles the title card and step 1 shows a scroll hint on the chart.
     */
    @Override
    public int handleStep(DeferredDialogFragment dr, int step, boolean next)
    {
        boolean rc;
        FragmentActivity activity = getActivity();
        int ret;

        switch (step)
        {
            case 0:
                rc = TipHelper.showTip(activity, next, "bc_circle_day", cardView,
                        getString(R.string.tutorial_bc_day_select_title), getString(R.string.tutorial_bc_day_select_msg), false, Gravity.CENTER, dr);
                break;

            case 1:
                rc = TipHelper.showTip(activity, next,
                        "bc_hscroll", chartView,
                        getString(R.string.tutorial_bc_hscroll_title), getString(R.string.tutorial_bc_hscroll_msg), true, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, dr);
                break;

            default:
                return 1;
        }

        if (rc)
        {
            ret = 3;
        }
        else
        {
            ret = 2;
        }

        return ret;
    }
}
