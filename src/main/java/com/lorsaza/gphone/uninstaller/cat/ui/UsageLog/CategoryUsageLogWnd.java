/*
 * Shows category usage in four pager pages (percentage, line chart, list, heatmap) and lets the
 * user switch between daily, weekly and monthly periods. Pages are reached either through a tab
 * strip or through an action bar list spinner, depending on a boolean resource; both routes end in
 * selectTab. The period lives in the "cul_pt" preference and drives the subtitle, the checked menu
 * item and a reload of the shared usage model. The open page is saved to "cul_vt" in onPause and
 * restored in onCreate.
 */
package com.lorsaza.gphone.uninstaller.cat.ui.UsageLog;

import unnamed.UsageLogModel;
import androidx.lifecycle.ViewModelProvider;
import com.lorsaza.gphone.uninstaller.cat.ui.ManageCategoryWnd;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import unnamed.WidgetUpdater;

import unnamed.MessageDialogFragment;

import unnamed.ExtraSpace;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;

import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.widget.MyPagerSlidingTabStrip;
import com.lorsaza.gphone.uninstaller.widget.MyViewPager;
import com.lorsaza.gphone.uninstaller.widget41.cat.WidgetCategoryProvider;
import com.lorsaza.gphone.uninstaller.wnd.LicWnd;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Iterator;

import unnamed.TaskRunner;
import unnamed.FragmentToggleCallback;
import unnamed.CategoryUsageLogObserver;
import unnamed.PrefStore;
import unnamed.PrefsEditor;
import unnamed.DateSizeUtils;
import unnamed.AppPrefs;
import unnamed.UsageLogPagerAdapter;
import unnamed.InsetsHolder;
import unnamed.ThemeUtils;
import unnamed.InsetsItem;
import unnamed.CategoryUsageLogProvider;
import unnamed.AdGate;
import unnamed.BaseWnd2;
import unnamed.EventViewModel;
import unnamed.ObserverWrapper;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import unnamed.RefreshViewModel;

public final class CategoryUsageLogWnd extends BaseWnd2 implements ActionBar.OnNavigationListener, FragmentToggleCallback, unnamed.UsageLogHost {
    /**
     * Yields the pager view through getPager. It is created on first use without synchronization,
     * so it should only be read from the UI thread.
     */
    public final Lazy pagerLazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new CategoryUsageLogProvider(this, 0));
    public final ViewModelLazy usageViewModel;
    public UsageLogPagerAdapter pagerAdapter;
    public boolean showPagerTitle;
    /**
     * Matches the "cul_pt" default of 0, which selects the daily subtitle and menu item.
     */
    public static final int PERIOD_DAILY = 0;
    public final ViewModelLazy statsViewModel;

    public CategoryUsageLogWnd() {
        // The category usage shared by all pages (the pages look it up from this activity too).
        usageViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(UsageLogModel.class), new CategoryUsageLogProvider(this, 1),
                new unnamed.CategoryUsageFactoryProvider(this), new CategoryUsageLogProvider(this, 2));
        // onCreate subscribes two observers to this model, one on refreshFlag and one through
        // observeRefresh.
        statsViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(EventViewModel.class), new CategoryUsageLogProvider(this, 3),
                new unnamed.CategoryUsageFactoryProvider(this), new CategoryUsageLogProvider(this, 4));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The listener is keyed by the dialog class name, so every MessageDialogFragment result
        // sent to this fragment manager arrives here. Only a positive answer on the
        // "show_purchase_dlg" tag has an effect, because onPackageDeselected is empty.
        getSupportFragmentManager().setFragmentResultListener(MessageDialogFragment.class.getName(), this, (requestKey, result) -> {
            // The message dialog reports its tag and the pressed button (the positive one confirms).
            if (result.getInt("btn") == android.content.DialogInterface.BUTTON_POSITIVE) {
                onPackageSelected(result.getString("tag"));
            } else {
                onPackageDeselected(result.getString("tag"));
            }
        });
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usage_log_wnd);
        // Falls back to true when the theme does not define the attribute.
        final boolean isMaterial = ThemeUtils.getAttrBoolean(R.attr.MyIsMaterialTheme, this, true);
        // The ad container and pager get extra insets only when applyTransparentNavBar returns
        // true.
        if (applyTransparentNavBar(isMaterial, requireView(R.id.toolbar_container), null)) {
            // register the extra spaces of the ad container and the pager only once
            final ExtraSpace adSpace = new ExtraSpace(requireView(R.id.ad_container), 3, false);
            final InsetsItem[] pagerSpaces = {new ExtraSpace(requireView(R.id.pager), 3, true)};
            // Any InsetsHolder already in the list counts as registered, even one built from
            // other views.
            final Iterator iterator = m_oAddExtraSpaces.iterator();
            InsetsHolder existing = null;
            while (iterator.hasNext()) {
                final InsetsItem space = (InsetsItem) iterator.next();
                if (space instanceof InsetsHolder) {
                    existing = (InsetsHolder) space;
                    break;
                }
            }
            if (existing == null)
                m_oAddExtraSpaces.add(new InsetsHolder(adSpace, Arrays.copyOf(pagerSpaces, 1)));
        }
        SetSupportActionBar(R.id.toolbar_top);
        // When true, the tab strip is used and the action bar stays in standard mode. When false,
        // the strip is hidden and the action bar shows a list spinner.
        showPagerTitle = getResources().getBoolean(R.bool.show_pager_title);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setNavigationMode(showPagerTitle ? ActionBar.NAVIGATION_MODE_STANDARD : ActionBar.NAVIGATION_MODE_LIST);
            final ActionBar subtitleBar = getSupportActionBar();
            if (subtitleBar != null) {
                // A value of 1 means weekly and 2 means monthly. Any other value, including the
                // default 0, falls back to daily.
                final int pt = AppPrefs.getPrefs().getInt("cul_pt", 0);
                subtitleBar.setSubtitle((pt == 1) ? R.string.weekly : (pt == 2) ? R.string.monthly : R.string.daily);
            }
        }

        // With four pages, a limit of 4 keeps every page created while the user swipes between
        // them.
        getPager().setOffscreenPageLimit(4);
        // The order of the titles fixes the page indices: 0 percentage, 1 line chart, 2 list, 3
        // heatmap.
        pagerAdapter = new UsageLogPagerAdapter(this, getSupportFragmentManager(), new String[]{getString(R.string.percentage_view),
                getString(R.string.line_chart_view), getString(R.string.ut_mod_vt_list), getString(R.string.heatmap_view)},
                1);
        getPager().setAdapter(pagerAdapter);
        final MyPagerSlidingTabStrip tab = (MyPagerSlidingTabStrip) requireView(R.id.pager_title);
        // The strip stays bound to the pager even when hidden. Its page listener then still
        // reports swipes, which keeps the spinner selection in step.
        if (!showPagerTitle)
            tab.setVisibility(View.GONE);
        tab.setViewPager(getPager());
        tab.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });

        final ActionBar navBar = getSupportActionBar();
        if (navBar != null) {
            // normal navigation spinner
            final ArrayAdapter<?> adapter = new ArrayAdapter<>(navBar.getThemedContext(), R.layout.gab_action_spinner_item,
                        pagerAdapter.titles);
            adapter.setDropDownViewResource(R.layout.gab_action_spinner_dropdown_item);
            navBar.setListNavigationCallbacks(adapter, this);
        }

        // the stored view type and the page index are swapped for values 1 and 2
        final int viewType = AppPrefs.getPrefs().getInt("cul_vt", 0);
        // For example, a stored 1 (list) opens page 2, and any value outside 1 to 3 opens page 0.
        getPager().setCurrentItem(
            (viewType == 1) ? 2
            : (viewType == 2) ? 1
            : (viewType == 3) ? 3
            : 0);
        final EventViewModel statsModel = (EventViewModel) statsViewModel.getValue();
        statsModel.refreshFlag.observe(this, new CategoryUsageLogObserver(this, 0));
        ((EventViewModel) statsViewModel.getValue()).observeRefresh(this, new CategoryUsageLogObserver(this, 1));
        // The menu's refresh item is disabled while the usage loads (see onPrepareOptionsMenu).
        ((UsageLogModel) usageViewModel.getValue()).isLoading.observe(this, busy -> invalidateOptionsMenu());
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.category_usage_log_wnd, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        if (id == R.id.menu_daily)
            setPeriod(0);
        else if (id == R.id.menu_weekly)
            setPeriod(1);
        else if (id == R.id.menu_monthly)
            setPeriod(2);
        else if (id == R.id.menu_edit) {
            DateSizeUtils.runWithUnlock(this, () -> startActivity(new Intent(this, ManageCategoryWnd.class)));
        } else if (id == R.id.menu_refresh) {
            ((UsageLogModel) usageViewModel.getValue()).refresh();
            // The heatmap page has its own model, so it needs its own reload. It is first reset to
            // a page multiplier of 1; other pages redraw from the shared usage model.
            final Fragment frg = pagerAdapter.currentFragment;
            if (frg instanceof DailyUsageHeatmapFrg) {
                final unnamed.RefreshViewModel heatmapModel = ((DailyUsageHeatmapFrg) frg).getHeatmapViewModel();
                heatmapModel.setPageMultiplier(1);
                heatmapModel.reload();
            }
        } else if (id == R.id.menu_settings) {
            // The deferred action holds only a weak reference to this window. It does nothing if
            // the window is gone or finishing by the time it runs.
            final WeakReference<CategoryUsageLogWnd> wnd = new WeakReference<>(this);
            DateSizeUtils.runWithUnlock(this, () -> {
                final CategoryUsageLogWnd w = wnd.get();
                if (w != null && !w.isFinishing()) {
                    PrefWnd.openUsageSection(w);
                }
            });
        } else
            return super.onOptionsItemSelected(item);
        return true;
    }

    @Override
    public final void onPause() {
        int pos = getPager().getCurrentItem();
        // This is the inverse of the mapping in onCreate. For example, page 2 (list) is stored as
        // 1, and any unexpected position is stored as 1.
        int pref = (pos == 0) ? 0
                : (pos == 1) ? 2
                : (pos == 2) ? 1
                : (pos == 3) ? 3
                : 1;
        final PrefStore prefs = AppPrefs.getPrefs();
        final PrefsEditor editor = new PrefsEditor(prefs);
        editor.putInt(pref, "cul_vt");
        editor.apply();

        // Tells the backup agent that the preferences just written have changed.
        MyBackupAgent.notifyDataChanged(this);
        super.onPause();
    }

    @Override
    public final boolean onPrepareOptionsMenu(final Menu menu) {
        final int pref = AppPrefs.getPrefs().getInt("cul_pt", 0);
        // Checks the menu item for the stored period, using the same fallback to daily as the
        // subtitle.
        final MenuItem i = menu.findItem((pref == 1) ? R.id.menu_weekly
                : (pref == 2) ? R.id.menu_monthly
                : R.id.menu_daily);
        if (i != null)
            i.setChecked(true);
        final MenuItem refresh = menu.findItem(R.id.menu_refresh);
        // The refresh item stays enabled when isLoading is false or has no value yet.
        if (refresh != null)
            refresh.setEnabled(!Boolean.TRUE.equals(((UsageLogModel) usageViewModel.getValue()).isLoading.getValue()));
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onResumeFragments() {
        super.onResumeFragments();
        // The ad and widget update run only on the first call, not on later resumes.
        if (GetResumeFragmentsCalledCount() == 1) {
            showAd("/Ad/CategoryLog");
            // The category widget is refreshed only once the app use count reaches 8.
            if (PrefWnd.getAppUseCount() >= 8)
                WidgetUpdater.update(this, WidgetCategoryProvider.class);
        }
    }

    @Override
    public final boolean onNavigationItemSelected(int position, long itemId) {
        // This is the spinner callback. The spinner position maps straight to a page index.
        selectTab(position);
        return true;
    }

    public final void selectTab(final int position) {
        // The spinner selection is only updated in list navigation mode. Any exception from the
        // action bar is ignored.
        if (!showPagerTitle)
            try {
                final ActionBar actionBar = getSupportActionBar();
                if (actionBar != null)
                    actionBar.setSelectedNavigationItem(position);
            } catch (final Exception ignored) {
            }
        // The guard stops a page that is already showing from being set again. Spinner and tab
        // callbacks both lead here, so this avoids feeding one change back through the other.
        if (position != getPager().getCurrentItem())
            getPager().setCurrentItem(position);
    }

    @Override
    public final String getScreenName() {
        return "/CategoryLog";
    }

    @Override
    public final boolean matchesFragment(final Fragment frg) {
        // Returns false until onCreate has created the adapter.
        return (pagerAdapter != null) && pagerAdapter.containsFragment(frg);
    }

    /**
     * Does nothing when the activation state changes.
     */
    @Override
    public final void setActive(final boolean activated) {
    }

    public final void createDrawerMenu(final MenuInflater inflater, final MenuBuilder menu) {
        inflater.inflate(R.menu.sliding_menu, menu);
        // Marks the category history entry as the current screen in the sliding menu.
        menu.findItem(R.id.menu_category_history).setChecked(true);
    }

    /** The pager under the name TaskDispatcher's chart kinds use. */
    public final MyViewPager getViewPager() {
        return getPager();
    }

    public final MyViewPager getPager() {
        return (MyViewPager) pagerLazy.getValue();
    }

    @Override
    public final void onPackageSelected(final String command) {
        // Only this command acts, by opening the license screen. Any other command is ignored.
        if ("show_purchase_dlg".equals(command))
            LicWnd.launch(this);
    }

    @Override
    public final void onPackageDeselected(final String command) {
    }

    public final void setPeriod(final int type) {
        // Choosing the current period does nothing: no preference write, no backup notice and no
        // reload.
        if (AppPrefs.getPrefs().getInt("cul_pt", 0) == type)
            return;
        // Daily is always allowed. Weekly and monthly are refused, with the purchase dialog shown
        // instead, when the gate is limited and not unlocked, and the stored period then stays
        // unchanged.
        if (type != 0) {
            final AdGate gate = AdGate.INSTANCE;
            if (gate.isLimited(this) && !gate.unlocked.get()) {
                PrefWnd.showPurchaseDialog(this);
                return;
            }
        }
        final PrefStore prefs = AppPrefs.getPrefs();
        final PrefsEditor editor = new PrefsEditor(prefs);
        editor.putInt(type, "cul_pt");
        editor.apply();
        MyBackupAgent.notifyDataChanged(this);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Reads back the value just stored, so the subtitle uses the same 1/2/other mapping as
            // onCreate.
            final int pt = AppPrefs.getPrefs().getInt("cul_pt", 0);
            actionBar.setSubtitle((pt == 1) ? R.string.weekly : (pt == 2) ? R.string.monthly : R.string.daily);
        }
        // Rebuilds the menu so the newly chosen period is the checked item.
        invalidateOptionsMenu();
        // The pages share the category usage model of this window: reload it for the new period.
        ((UsageLogModel) usageViewModel.getValue()).refresh();
    }
}
