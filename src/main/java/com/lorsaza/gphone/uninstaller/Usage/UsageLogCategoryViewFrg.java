/*
 * Shows usage for one app category as a pie chart, a legend and a list fragment, with loading
 * driven by a loader whose callbacks are the presenter. onCreateView binds the views and
 * onViewCreated shows the empty message, creates the presenter and observes a EventViewModel.
 * onResume then starts the first load once, and on pre-O devices may show a one-time reminder
 * dialog. The refresh menu item restarts the loader, and scheduleRefresh debounces refreshes
 * through a delayed runnable. The argument bundle carries shared state under short keys, and
 * loader id 0 is the one every method checks.
 */
package com.lorsaza.gphone.uninstaller.Usage;

import kotlin.jvm.internal.Reflection;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.widget.PieChartView;

import java.lang.ref.WeakReference;

import unnamed.ActivityMixin;
import unnamed.ActivityRunnable;
import unnamed.AdLoaderUtils;
import unnamed.NestedScrollHelper;
import unnamed.BaseFragment;
import unnamed.BaseListFragment;
import unnamed.BooleanCallback2;
import kotlin.reflect.KClass;
import unnamed.CrashReporter2;
import unnamed.DateUtil;
import unnamed.DeferredDialogFragment;
import unnamed.LegendHolder;
import androidx.lifecycle.Lifecycle.State;
import unnamed.MultiTypeHolder;
import unnamed.Preconditions;
import unnamed.PreDrawUtils;
import unnamed.RefreshRunnable;
import unnamed.EventViewModel;
import unnamed.PinLockedActionRunner;
import unnamed.UsageLogCategoryCallback;
import unnamed.UsageLogLoaderCallbacks2;
import unnamed.ViewFinder3;
import androidx.lifecycle.ViewModelProvider;
import unnamed.WindowUtil;
import androidx.lifecycle.Lifecycle;

public final class UsageLogCategoryViewFrg extends BaseFragment {
    /**
     * Nested holder: its second is a holder whose second is the PieChartView and whose third is a
     * TextView, and its third is a LegendHolder, as the casts elsewhere assume.
     */
    public MultiTypeHolder chartPanel;
    public BaseListFragment listFragment;
    /**
     * Set on the first visible resume; together with an existing loader 0 it keeps later resumes
     * from reloading.
     */
    public boolean reminderShown;
    // 面板
    public View dataPanel;
    public TextView messageText;
    public View placeholderView;
    public UsageLogLoaderCallbacks2 presenter;
    public RefreshRunnable refreshTask;
    /**
     * Put as true into every loader argument bundle built by loadData; the value is the
     * presenter's simple class name plus ".stp".
     */
    public static final String stateKey = UsageLogLoaderCallbacks2.class.getSimpleName() + ".stp";

    public UsageLogCategoryViewFrg() {
        super();
    }

    /**
     * Key "it" is always 8; "bt" and "et" are read by updateUsage, "pett" by startPieAnimation,
     * and "tn" is passed to the chart holder in onCreateView.
     */
    public static UsageLogCategoryViewFrg newInstance(long beginTime, long endTime, int selectedIndex, long pieExtraTime, String categoryName) {
        UsageLogCategoryViewFrg ret = new UsageLogCategoryViewFrg();
        final Bundle args = new Bundle();
        args.putInt("it", 8);
        args.putLong("bt", beginTime);
        args.putLong("et", endTime);
        args.putInt("isci", selectedIndex);
        args.putLong("pett", pieExtraTime);
        args.putString("tn", categoryName);
        ret.setArguments(args);
        return ret;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        AdLoaderUtils.enableMenuDividers(menu);
        menuInflater.inflate(R.menu.category_view_wnd, menu);
    }

    /**
     * Content is hidden first so the placeholder shows while loading; restart replaces an existing
     * loader, otherwise loader id 0 is created or reused, the same id onResume and refreshIfNeeded
     * test.
     */
    public final void loadData(boolean restart) {
        final Bundle args = new Bundle();
        args.putBoolean(stateKey, true);
        setContentVisible(false);
        if (restart) {
            androidx.loader.app.LoaderManager.getInstance(this).restartLoader(0, args, presenter);
        } else {
            androidx.loader.app.LoaderManager.getInstance(this).initLoader(0, args, presenter);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        var root = inflater.inflate(R.layout.mu_category_view_wnd, container, false);
        dataPanel = ViewFinder3.findView(root, R.id.container);
        messageText = (TextView) ViewFinder3.findView(root, R.id.message);
        placeholderView = ViewFinder3.findView(root, R.id.placeholder);
        messageText.setVisibility(View.GONE);
        // With no getArguments() the chart holder gets a null category name.
        chartPanel = new MultiTypeHolder(getContext(), root, getArguments() != null ? getArguments().getString("tn") : null, this);
        // The list fragment is the layout's R.id.list child (inflated with it), so later calls to
        // setContentVisible and updateUsage find it.
        listFragment = (BaseListFragment) getChildFragmentManager().findFragmentById(R.id.list);
        return root;
    }

    /**
     * Chart, count text, legend and data panel follow visible while the placeholder is the
     * inverse; for false only the placeholder remains shown, and the message is hidden either way.
     */
    public final void setContentVisible(boolean visible) {
        messageText.setVisibility(View.GONE);
        ((PieChartView) ((MultiTypeHolder) chartPanel.second).second).setVisibility(visible ? View.VISIBLE : View.GONE);
        ((TextView) ((MultiTypeHolder) chartPanel.second).third).setVisibility(visible ? View.VISIBLE : View.GONE);
        ((LegendHolder) chartPanel.third).root.setVisibility(visible ? View.VISIBLE : View.GONE);
        listFragment.setProgressVisible(visible);
        dataPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
        placeholderView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * Integer.MIN_VALUE means no selection, and a missing or zero begin or end time also aborts;
     * otherwise begin is floored to its day start and the end is moved one day past endTime before
     * the range is passed to the list.
     */
    public final void updateUsage(int childPosition) {
        if (childPosition == Integer.MIN_VALUE) {
            return;
        }
        long beginTime = getArguments() != null ? getArguments().getLong("bt", 0) : 0;
        final long endTime = getArguments() != null ? getArguments().getLong("et", 0) : 0;
        if ((beginTime == 0) || (endTime == 0)) {
            return;
        }
        beginTime = DateUtil.startOfDay(beginTime);
        final var end = DateUtil.addDays(1, endTime);
        listFragment.setSelection(childPosition, beginTime, end);
    }

    @Override
    public final int spanSizeFor(DeferredDialogFragment d, int position, boolean isSmallestSize) {
        // Position 0 spans two columns, every other position spans one.
        return (position == 0) ? 2 : 1;
    }

    @Override
    public final void onViewCreated(View v) {
        // Starts from the message state until loaded data changes the visibility.
        showEmptyMessage();
        presenter = new UsageLogLoaderCallbacks2(this);
        final var owner = getViewLifecycleOwner();
        final var provider = new ViewModelProvider(getViewModelStore(),
                getDefaultViewModelProviderFactory(), getDefaultViewModelCreationExtras());
        final var modelClass = Reflection.getOrCreateKotlinClass(EventViewModel.class);
        final String className = modelClass.getQualifiedName();
        if (className == null) {
            Preconditions.fail("Local and anonymous classes can not be ViewModels");
            return;
        }
        // The key is the default-key prefix plus the qualified class name, so this returns the
        // same instance a default lookup would; local or anonymous classes have no qualified name
        // and fail above.
        final var holder = (EventViewModel) provider.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass);
        // Two observers share one callback class, told apart by tag 0 for the model itself and tag
        // 1 for its listData.
        holder.observe(owner, new UsageLogCategoryCallback(this, (byte) 0));
        holder.listData.observe(owner, new UsageLogCategoryCallback(this, (byte) 1));
        observeData();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!isAdded()) {
            return;
        }
        if (!getUiState().visible) {
            return;
        }
        // Skips only when a load already happened and loader 0 still exists, so a lost loader
        // triggers a fresh load.
        if (reminderShown && (androidx.loader.app.LoaderManager.getInstance(this).getLoader(0) != null)) {
            return;
        }
        reminderShown = true;
        loadData(false);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            var wnd = getActivity();
            // The static flag limits the reminder to once per process, and the stored don't-ask
            // choice under "RemindEditAppCategoryDlgFrg" suppresses it entirely.
            if (hb.shown || NestedScrollHelper.isDontAskAgain("RemindEditAppCategoryDlgFrg")) {
                return;
            }
            final var fm = wnd.getSupportFragmentManager();
            if (fm.findFragmentByTag("com.lorsaza.gphone.uninstaller.Usage.UsageLogCategoryViewFrg$hb") != null) {
                return;
            }
            if (WindowUtil.IsWndInvalid(wnd)) {
                return;
            }
            // The flag is set before showing, so quick repeated resumes cannot stack dialogs; the
            // tag check above covers a dialog restored by the fragment manager.
            hb.shown = true;
            final var dlg = new hb();
            dlg.setCancelable(false);
            unnamed.AppUtils.showDialogSafely(wnd, dlg, fm, "com.lorsaza.gphone.uninstaller.Usage.UsageLogCategoryViewFrg$hb");
        }
    }

    public final void refreshIfNeeded() {
        // Refreshes only once the lifecycle is at least STARTED and a loader exists, then restarts
        // it.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        if ((androidx.loader.app.LoaderManager.getInstance(this).getLoader(0) == null)) {
            return;
        }
        loadData(true);
    }

    public final void startPieAnimation() {
        long pieExtraTime = getArguments() != null ? getArguments().getLong("pett", 0) : 0;
        // A zero extra time means there is nothing to animate.
        if (pieExtraTime == 0) {
            return;
        }

        final var pieChartView = (PieChartView) ((MultiTypeHolder) chartPanel.second).second;
        PreDrawUtils.addPreDrawCallback(pieChartView, new BooleanCallback2(this, (byte) 11));

        // Resetting "pett" to 0 makes the animation run only once for these getArguments().
        if (getArguments() != null) {
            getArguments().putLong("pett", 0);
        }
    }

    public final void scheduleRefresh() {
        var wnd = getActivity();
        if (wnd == null) {
            return;
        }
        // Created lazily and reused; the weak reference lets the posted task avoid keeping this
        // fragment reachable.
        if (refreshTask == null) {
            final var task = new RefreshRunnable(getHandler(), (byte) 3);
            task.ownerRef = new WeakReference<>(this);
            refreshTask = task;
        }
        ActivityMixin host = null;
        if (!destroyed && !WindowUtil.IsWndInvalid(getActivity()) && (getActivity() instanceof ActivityMixin)) {
            host = (ActivityMixin) getActivity();
        }
        if (host != null) {
            // Removing the pending task before posting debounces: calls within 500 ms collapse
            // into one run, 500 ms after the last call. Nothing is posted if the fragment is
            // destroyed, the window is invalid, or the activity is not an ActivityMixin.
            host.RemovePostedRunnable(refreshTask);
        }
        host = null;
        if (!destroyed && !WindowUtil.IsWndInvalid(getActivity())
                && (getActivity() instanceof ActivityMixin)) {
            host = (ActivityMixin) getActivity();
        }
        if (host != null) {
            host.PostDelayed(refreshTask, 500L);
        }
    }

    /**
     * Unlike setContentVisible(false), the placeholder is hidden too, leaving only the message
     * visible.
     */
    public final void showEmptyMessage() {
        ((PieChartView) ((MultiTypeHolder) chartPanel.second).second).setVisibility(View.GONE);
        ((TextView) ((MultiTypeHolder) chartPanel.second).third).setVisibility(View.GONE);
        ((LegendHolder) chartPanel.third).root.setVisibility(View.GONE);
        listFragment.setProgressVisible(false);
        dataPanel.setVisibility(View.GONE);
        placeholderView.setVisibility(View.GONE);
        messageText.setVisibility(View.VISIBLE);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // With no activity, no item is handled.
        if (getActivity() == null) {
            return false;
        }
        var itemId = item.getItemId();
        if (itemId == R.id.refresh) {
            refreshIfNeeded();
            return true;
        }
        if (itemId == R.id.edit_cat) {
            var wnd = getActivity();
            // The edit-category item runs an ActivityRunnable with tag 2 through PinLockedActionRunner.
            PinLockedActionRunner.run(wnd, new ActivityRunnable(wnd, (byte) 2));
            return true;
        }
        return false;
    }

    public static final class MyUsageAppsListFrg extends BaseListFragment {
        @Override
        public final boolean isDataReady() {
            // Always reports data as not ready.
            return false;
        }
    }

    /**
     * Reminder dialog; the caller makes it non-cancelable, and it passes configureDialog the same
     * preference key that onResume checks.
     */
    public static final class hb extends NestedScrollHelper {
        // 是否已经示了，本轮中不再要求
        public static boolean shown;

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            var activity = requireContext();
            var ctx = CrashReporter2.createThemeContext(activity);
            final var builder = ctx.setTitle(R.string.app_categories)
                    .setPositiveButton(R.string.yes, null);
            showDontAskAgainDialog(activity, "RemindEditAppCategoryDlgFrg", builder,
                    getString(R.string.ticket_update_desc, getString(R.string.app_categories)),
                    true, savedInstanceState);
            return builder.create();
        }
    }
}
