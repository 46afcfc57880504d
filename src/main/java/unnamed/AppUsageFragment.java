/*
 * Card fragment shown inside AppOpts2Wnd that draws the selected app's recent usage in a mini bar
 * chart and a title, and turns taps into navigation: daily, weekly or monthly usage logs, ignoring
 * the app, or editing its high-usage alert. onCreate fetches the shared AppOptsViewModel,
 * onCreateView inflates the card and caches its views, and onViewCreated runs setupUI only when
 * the host activity exists and an app is selected. setupUI then subscribes to the model's
 * observable, so each snapshot it emits is drawn by showSnapshot. onCreate must run before the
 * view callbacks, because they dereference viewModel without a null check.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.AppOpts.AppOpts2Wnd;
import com.lorsaza.gphone.uninstaller.comm.MiniUsageBarChartView;
import com.lorsaza.gphone.uninstaller.comm.PackageHelper;
import com.lorsaza.gphone.uninstaller.comm.PseudoAppObj;
import com.lorsaza.gphone.uninstaller.high.ui.EditHUAWnd;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogDailyOfAppWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogMonthlyOfAppWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogWeeklyOfAppWnd;

public final class AppUsageFragment extends BaseFragment3 implements View.OnClickListener {
    public static final int STATE_NONE = 0;
    /** Arguments AppOpts2Wnd gives this card: the start time of the usage shown and the app. */
    public static final String ARG_START_TIME = AppUsageFragment.class.getName() + ".st";
    public static final String ARG_APP_OBJ = AppUsageFragment.class.getName() + ".ao";
    /**
     * Cached in onCreateView and null before it; showSnapshot checks chartView for null before
     * drawing.
     */
    public TextView hintView;
    public MiniUsageBarChartView chartView;
    public TextView titleView;
    /**
     * Shared model obtained in onCreate; both the selected app and the ready/hasData flags are
     * read from it.
     */
    public AppOptsViewModel viewModel;

    @Override
    public final void onClick(View v) {
        final int id = v.getId();
        // The cast assumes AppOpts2Wnd hosts this card, so any other host activity throws
        // ClassCastException here.
        final AppOpts2Wnd wnd = (AppOpts2Wnd) getActivity();
        if (wnd == null) {
            return;
        }
        final AppOptsViewModel model = viewModel;
        final PseudoAppObj appObj = model.selectedApp;
        // With no selected app there is no package to act on, so every button does nothing.
        if (appObj == null) {
            return;
        }
        final String appName = appObj.label;
        final String pkgName = appObj.packageName;
        // The chart and the tag area share one target, the daily log of this app.
        if (R.id.chart_view == id || R.id.click_tag == id) {
            UsageLogDailyOfAppWnd.launch(wnd, pkgName, appName);
            wnd.needsFinish = true;
        } else if (R.id.usage_2wk == id) {
            // The weekly log opens only for a non-empty package and a non-null label, yet
            // needsFinish is set below even when nothing opened.
            if (pkgName != null && pkgName.length() != 0 && appName != null) {
                Intent intent = new Intent(wnd, UsageLogWeeklyOfAppWnd.class);
                // Names AppOpts2Wnd as the requesting component for the opened log window.
                intent.putExtra(TabbedActivity.REQUEST_EXTRA, new ComponentName(wnd, AppOpts2Wnd.class));
                intent.putExtra(TabbedActivity.PACKAGE_NAME_EXTRA, pkgName);
                intent.putExtra(TabbedActivity.APP_NAME_EXTRA, appName);
                wnd.startActivity(intent);
            }
            wnd.needsFinish = true;
        } else if (R.id.usage_4wk == id) {
            if (pkgName != null && pkgName.length() != 0 && appName != null) {
                Intent intent = new Intent(wnd, UsageLogMonthlyOfAppWnd.class);
                intent.putExtra(TabbedActivity.REQUEST_EXTRA, new ComponentName(wnd, AppOpts2Wnd.class));
                intent.putExtra(TabbedActivity.PACKAGE_NAME_EXTRA, pkgName);
                intent.putExtra(TabbedActivity.APP_NAME_EXTRA, appName);
                wnd.startActivity(intent);
            }
            wnd.needsFinish = true;
        } else if (R.id.btn_ignore == id) {
            // Unlike the other branches, ignoring the app leaves needsFinish unset and schedules a
            // delayed task on the host instead.
            IgnoredAppsManager.postAppTask(wnd, pkgName);
            wnd.scheduleDelayedTask();
        } else if (R.id.btn_edit == id) {
            if (model.ready) {
                // Opens the high-usage alert editor on this app.
                DateSizeUtils.runWithUnlock(wnd, () -> {
                    Intent intent = new Intent(wnd, EditHUAWnd.class);
                    intent.putExtra(EditHUAWnd.PKG_EXTRA_KEY, pkgName);
                    wnd.startActivity(intent);
                });
            } else {
                // Per-app alerts are off: opens the settings to turn them on.
                DateSizeUtils.runWithUnlock(wnd, () -> wnd.startActivity(PrefWnd.createPrefIntent(wnd)));
            }
            // Set after either edit branch, whether the alert editor or the settings window is
            // opened.
            wnd.needsFinish = true;
        }
    }

    private void setupUI(AppOpts2Wnd wnd) {
        final AppOptsViewModel model = viewModel;
        final PseudoAppObj appObj = model.selectedApp;
        if (appObj == null) {
            return;
        }
        // Observes with the view's lifecycle owner, not the fragment's, so snapshots stop arriving
        // once this card's view is destroyed.
        model.observable.observe(getViewLifecycleOwner(), snapshot -> showSnapshot((ListSnapshot) snapshot));

        findViewById(R.id.click_tag).setOnClickListener(this);
        findViewById(R.id.usage_2wk).setOnClickListener(this);
        findViewById(R.id.usage_4wk).setOnClickListener(this);

        // The ignore button only makes sense for installed apps; for others it is removed from the
        // layout.
        final boolean installed = appObj.installed;
        final View ignoreBtn = findViewById(R.id.btn_ignore);
        if (installed) {
            ignoreBtn.setOnClickListener(this);
        } else {
            ignoreBtn.setVisibility(View.GONE);
        }

        final View editBtn = findViewById(R.id.btn_edit);
        if (installed) {
            PackageManager packageManager = ObjectUtils.createDefault().getPackageManager();
            // The edit button stays only when the app is installed, its package has a launch
            // intent and the overlay check on the host passes; otherwise it is GONE.
            if (appObj.installed && PackageHelper.hasLaunchIntent(packageManager, appObj.packageName) && ActivityChecks.isOverlayAllowed(wnd)) {
                editBtn.setOnClickListener(this);
            } else {
                editBtn.setVisibility(View.GONE);
            }
        } else {
            editBtn.setVisibility(View.GONE);
        }
        chartView.setOnClickListener(this);
        ((TextView) findViewById(R.id.usage_compact_usage_title)).setText(wnd.getResources().getStringArray(R.array.summary_stats_modes)[0]);
        final AppOptsViewModel current = viewModel;
        // Evaluated once at setup: the hint and the stats block show only when the model is ready
        // and has data, and later snapshots do not change them.
        final boolean hasStatsCards = current.ready && current.hasData;
        hintView.setVisibility(hasStatsCards ? View.VISIBLE : View.GONE);
        findViewById(R.id.rel_stats).setVisibility(hasStatsCards ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows a loaded snapshot: the eight days' durations and launch counts in the mini chart (the
     * app's high-usage limit as the duration floor while its statistics are shown) and the chosen
     * day's usage time in the title.
     */
    private void showSnapshot(ListSnapshot snapshot) {
        if (snapshot == null || chartView == null) {
            return;
        }
        final AppOptsViewModel model = viewModel;
        // The limit passed to the chart is the snapshot's timestamp only when ready and hasData
        // both hold; otherwise 0 is passed.
        final long limit = model.ready && model.hasData ? snapshot.timestamp : 0L;
        chartView.setData(snapshot.primary, null, snapshot.secondary, snapshot.tertiary, limit);
        chartView.invalidate();
        // Today's value is the first element of secondary, or 0 for an empty list; for example, a
        // list of [90, 40, …] gives a title formatted from 90.
        final long today = snapshot.secondary.isEmpty() ? 0L : ((Number) snapshot.secondary.get(0)).longValue();
        titleView.setText(DateSizeUtils.formatDurationText(getContext(), today, 1, 2));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework adds the returned view
        // to the container itself.
        final View root = inflater.inflate(R.layout.usage_app_compact_card, container, false);
        chartView = (MiniUsageBarChartView) ViewFinder3.findView(root, R.id.chart_view);
        titleView = (TextView) ViewFinder3.findView(root, R.id.compact_summary_title);
        hintView = (TextView) ViewFinder3.findView(root, R.id.usage_app_compact_card_hint);
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        final AppOpts2Wnd wnd = (AppOpts2Wnd) getActivity();
        if (wnd == null) {
            return;
        }
        if (viewModel.selectedApp == null) {
            return;
        }
        // setupUI relies on the views cached in onCreateView and on a non-null selected app, both
        // ensured by this point.
        setupUI(wnd);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before any view callback, which reads viewModel without checking it for null.
        this.viewModel = AppOptsViewModel.of(this);
    }
}
