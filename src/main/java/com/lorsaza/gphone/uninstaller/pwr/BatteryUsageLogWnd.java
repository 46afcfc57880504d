/*
 * Screen for the battery usage log: a curve fragment and an apps-list fragment, both declared in
 * the layout and looked up by ID in onCreate. onCreate also sets up inset spacing, the up button
 * and click listeners on two range labels. The remove menu action resets the curve fragment's
 * window to the default span ending now, rebuilds its chart and launches a LoadCurveTask on the IO
 * dispatcher. seekToNeighbor moves the chart cursor across the curve fragment's BatteryUsageData
 * by comparing per-entry flags. An ad is shown only on the first resume.
 */
package com.lorsaza.gphone.uninstaller.pwr;

import androidx.lifecycle.LifecycleOwnerKt;

import androidx.appcompat.view.menu.MenuBuilder;

import unnamed.ImageUtils;

import androidx.appcompat.app.ActionBar;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.ExportToCsvWnd;

import java.util.Arrays;

import unnamed.ValueProvider;
import unnamed.LoadCurveTask;
import unnamed.MainWnd2;
import com.lorsaza.gphone.uninstaller.wnd.AboutWnd;
import unnamed.DateUtil;
import unnamed.ViewClickListener;
import unnamed.LazyInitializer;
import unnamed.ThemeAttrs;
import kotlinx.coroutines.Dispatchers;
import unnamed.CoroutineLauncher;
import unnamed.InsetsItem;
import unnamed.InsetsHolder;
import unnamed.ExtraSpace;
import unnamed.AppUsageSettings;
import unnamed.BatteryUsageData;

public final class BatteryUsageLogWnd extends MainWnd2 {
    public static final int defaultTab = 0;

    /**
     * Lazily provided; onCreate reads the two range labels only after setContentView, each getting
     * its own ViewClickListener.
     */
    public final ValueProvider unitLabel =
            ImageUtils.createStrategy(3, new LazyInitializer(this, (byte) 0));

    public final ValueProvider rangeStartLabel =
            ImageUtils.createStrategy(3, new LazyInitializer(this, (byte) 1));

    public final ValueProvider rangeEndLabel =
            ImageUtils.createStrategy(3, new LazyInitializer(this, (byte) 2));

    /** The label showing the chart cursor's time (the one of the three labels that is no range label). */
    public final ValueProvider timeLabel = unitLabel;

    /** The cursor-time label itself (ModeDispatcher kind 1). */
    public final TextView getTitleView() {
        return (TextView) timeLabel.getValue();
    }

    public BatteryUsageCurveFrg curveFragment;

    /** appsListFragment under the name the chart listeners read (listFrg). */
    public final BatteryUsageAppsListFrg getListFrg() {
        return appsListFragment;
    }

    /** curveFragment under the name the chart listeners read (curveFrg). */
    public final BatteryUsageCurveFrg getCurveFrg() {
        return curveFragment;
    }
    public BatteryUsageAppsListFrg appsListFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frg2);

        boolean transparent = ThemeAttrs.getBoolean(this, R.attr.actionBarTransBg, true);
        View decorFitView = requireView(2131297957);
        InsetsHolder holder = null;
        // Inset spacing is set up only when the transparent navigation bar took effect.
        if (setTransparentNavBar(transparent, decorFitView, null)) {
            ExtraSpace topSpace = new ExtraSpace(requireView(2131296338), 3, false);
            InsetsItem[] properties = {new ExtraSpace(requireView(R.id.scrollView), 3, true)};
            // the extra spaces are registered only once
            for (InsetsItem item : m_oAddExtraSpaces) {
                if (item instanceof InsetsHolder) {
                    holder = (InsetsHolder) item;
                    break;
                }
            }
            if (holder == null) {
                // Arrays.copyOf gives the holder its own one-element array instead of the local
                // one.
                m_oAddExtraSpaces.add(new InsetsHolder(topSpace, Arrays.copyOf(properties, 1)));
            }
        }

        SetSupportActionBar(2131297958);
        final ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        ((TextView) rangeStartLabel.getValue()).setOnClickListener(new ViewClickListener(this, (byte) 0));
        ((TextView) rangeEndLabel.getValue()).setOnClickListener(new ViewClickListener(this, (byte) 1));

        final FragmentManager fm = getSupportFragmentManager();
        // Both fragments come from the inflated layout, and the remove action and seekToNeighbor
        // use curveFragment without checking it.
        curveFragment = (BatteryUsageCurveFrg) fm
                .findFragmentById(R.id.curveFrg);
        appsListFragment = (BatteryUsageAppsListFrg) fm.findFragmentById(R.id.satisticFrg);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.log_menu, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (R.id.csv == id) {
            ExportToCsvWnd.startWithMode(this, 64);
            return true;
        } else if (R.id.remove == id) {
            // Mirrors the window the fragment computes in onCreate: duration minus one days back
            // from now, with the selection moved to now.
            BatteryUsageCurveFrg curveFragment = this.curveFragment;
            final long now = System.currentTimeMillis();
            curveFragment.startTime = DateUtil.addDays(
                    -(AppUsageSettings.getAppUsageDuration() - 1), now);
            curveFragment.endTime = now;
            curveFragment.pageOffset = 0;
            curveFragment.selectedTime = now;
            // The chart is reset before setupChart attaches a new renderer and data to the same
            // ChartView.
            curveFragment.chartView.reset();
            curveFragment.setupChart();
            // Loading runs on the IO dispatcher after the chart has been rebuilt on this thread.
            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), 0,
                    new LoadCurveTask(this, null, (byte) 5), 2);
            return true;
        }

        if (R.id.nav_home == id) {
            AboutWnd.show(this, 16, -1);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResumeFragments() {
        super.onResumeFragments();
        // The count is 1 only on the first resume, so the ad is attempted once per activity
        // instance.
        if (1 == GetResumeFragmentsCalledCount()) {
            showAd("/Ad/BatteryLog");
        }
    }

    @Override
    public final void inflateMenu(MenuInflater inflater, MenuBuilder menu) {
        inflater.inflate(2131623972, menu);
        // Marks this screen's entry as checked in the shared drawer menu (as its sibling windows do).
        final MenuItem item = menu.findItem(2131297481);
        item.setChecked(true);
    }

    // moves the chart cursor to the nearest entry whose state differs from the current one
    public final void seekToNeighbor(boolean before) {
        final BatteryUsageCurveFrg fragment = curveFragment;
        final long cursor = fragment.chartView.cursorTime;
        // Zero means no cursor is set, so there is nothing to seek from.
        if (0 != cursor) {
            final BatteryUsageData data =
                    fragment.usageData;
            long target = 0;
            // A negative index leaves target at zero, so no scroll happens.
            final int cursorIdx = data.findIndex(cursor);
            if (cursorIdx >= 0) {
                final byte flag = data.flags.get(cursorIdx);
                // With flags 1,1,0,0,1 and the cursor at index 3, going back skips index 2 (same
                // flag) and stops at index 1, while going forward stops at index 4; if every entry
                // in that direction shares the flag, target stays zero.
                if (before) {
                    for (int i = cursorIdx - 1; i >= 0; i--) {
                        if (flag != data.flags.get(i)) {
                            target = (Long) data.timestamps.get(i);
                            break;
                        }
                    }
                } else {
                    for (int i = cursorIdx + 1; i < data.count; i++) {
                        if (flag != data.flags.get(i)) {
                            target = (Long) data.timestamps.get(i);
                            break;
                        }
                    }
                }
            }

            if (0 != target) {
                fragment.chartView.scrollTo(target);
            }
        }
    }

    public final String getDefaultPath() {
        return "/BatteryLog";
    }
}
