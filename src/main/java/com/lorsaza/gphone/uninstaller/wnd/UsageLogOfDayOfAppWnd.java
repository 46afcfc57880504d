/*
 * Shows one app's usage for one day across the pages of a DayPagerAdapter, opened through start()
 * with a package, title, date and the calling activity. onCreate finishes at once when the package
 * is empty; otherwise it restores the date, colours the bars from the app icon, builds the pager
 * and opens the page remembered in preferences. The selected date lives in `date`: setSelectedDate
 * writes it to the subtitle, to the adapter and to every page fragment that already exists. Pages
 * are switched with the tab strip when show_pager_title is true, and otherwise with an action-bar
 * drop-down list. onPause stores the current page as 2 or 3, and onCreate maps that back to page 0
 * or 1.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.IntentCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.uninstaller.AppOpts.AppOpts2Wnd;
import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.comm.AppIconHelper;
import com.lorsaza.gphone.uninstaller.widget.MyPagerSlidingTabStrip;
import com.lorsaza.gphone.uninstaller.widget.MyViewPager;

import unnamed.UsageFragmentBase;
import unnamed.FragmentToggleCallback;
import unnamed.StringUtils2;
import unnamed.PagerPageListener;
import unnamed.OnMenuCallback;
import unnamed.ViewHolder;
import unnamed.BitmapLruCache;
import unnamed.AdHolder;
import unnamed.PrefStore;
import unnamed.PrefsEditor;
import unnamed.DateSizeUtils;
import unnamed.AppPrefs;
import unnamed.ActivityLogFragment;
import unnamed.MoreButtonClickListener;
import unnamed.DayUsageFrg;
import unnamed.DashboardNav;
import unnamed.SimpleFragment;
import unnamed.DayPagerAdapter;
import unnamed.TransitionHelper;
import unnamed.ResolvedFlags;
import unnamed.LoadingHost;
import unnamed.AppHelper;
import unnamed.NoIconBitmapCache;
import unnamed.BaseActivity;
import unnamed.AutoEmailUtils;

public final class UsageLogOfDayOfAppWnd extends BaseActivity implements
        ActionBar.OnNavigationListener, FragmentToggleCallback, OnMenuCallback, LoadingHost
{
    /**
     * Package name to show. Type is String. Required.
     */
    public static final String extraPackage = StringUtils2.appendSuffix(
            UsageLogOfDayOfAppWnd.class.getName(), ".pn");
    /**
     * App name to show. Type is String.
     */
    public static final String extraTitle = StringUtils2.appendSuffix(
            UsageLogOfDayOfAppWnd.class.getName(), ".an");
    /**
     * Caller. Type is ComponentName.
     */
    public static final String extraCaller = StringUtils2.appendSuffix(
            UsageLogOfDayOfAppWnd.class.getName(), ".cr");
    /**
     * Selected time, type is long. Default is Long.MIN_VALUE.
     */
    public static final String extraTime = StringUtils2.appendSuffix(
            UsageLogOfDayOfAppWnd.class.getName(), ".t");
    // Fields
    public MyViewPager pager;
    /**
     * Null until onCreate builds it; setSelectedDate returns early while it is null.
     */
    public DayPagerAdapter adapter;
    public String packageName;
    public ComponentName caller;
    /**
     * Long.MIN_VALUE when neither the intent nor saved state supplies a date.
     */
    public long date;
    /**
     * True shows the tab strip; false hides it and turns on action-bar list navigation, which
     * selectPage then keeps in sync.
     */
    public boolean showPagerTitle;

    /**
     * Stores the calling activity's class as the caller, so setActive2 can tell when the screen
     * was opened from AppOpts2Wnd.
     */
    public static void start(FragmentActivity context, String packageName,
                             String appTitle, long date)
    {
        final Intent intent = new Intent(context, UsageLogOfDayOfAppWnd.class);
        final ComponentName caller = new ComponentName(context, context.getClass());
        intent.putExtra(extraCaller, caller);
        intent.putExtra(extraPackage, packageName);
        intent.putExtra(extraTitle, appTitle);
        intent.putExtra(extraTime, date);
        context.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usage_log_wnd);

        // transparent navigation bar app support
        if (ShowTransparentNavigationBar(requireView(R.id.toolbar_container), null))
        {
            final ViewHolder vhAd = new ViewHolder(3, requireView(R.id.ad_container), false);
            final ViewHolder vhPager = new ViewHolder(3, requireView(R.id.pager), true);
            TransitionHelper.bind(this, vhAd, vhPager);
        }

        SetSupportActionBar(R.id.toolbar_top);

        // May be null when the extra is absent; setActive2 checks for that.
        caller = IntentCompat.getParcelableExtra(getIntent(), extraCaller, ComponentName.class);
        packageName = getIntent().getStringExtra(extraPackage);
        // Returns before any view, adapter or pager is set up, so nothing below runs without a
        // package.
        if (TextUtils.isEmpty(packageName))
        {
            finish();
            return;
        }
        final long defDate = getIntent().getLongExtra(extraTime, Long.MIN_VALUE);
        date = defDate;
        // A saved date overrides the intent's date, so recreating the activity keeps the day the
        // user last picked.
        if (savedInstanceState != null)
            date = savedInstanceState.getLong(extraTime, date);
        final Resources res = getResources();
        showPagerTitle = res.getBoolean(R.bool.show_pager_title);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);

            View titleView = AutoEmailUtils.findActionBarTitle(this);
            if (titleView != null) {
                titleView.setOnClickListener(new MoreButtonClickListener(10, this));
            }

            actionBar.setTitle(getIntent().getStringExtra(extraTitle));

            // navigation mode: drop-down list when the tab strip is hidden
            actionBar.setNavigationMode(showPagerTitle ? ActionBar.NAVIGATION_MODE_STANDARD
                    : ActionBar.NAVIGATION_MODE_LIST);

            BitmapLruCache iconCache = NoIconBitmapCache.cache;
            // The palette is cached from this package's icon before its accent colours are read
            // back and applied to the bars.
            AppIconHelper.cachePaletteFromDrawable(this, packageName,
                    AppHelper.getAppIcon(this, packageName));
            Pair<Integer, Integer> clrs = AppIconHelper.getCachedAccentColors(
                    actionBar.getThemedContext(), packageName);
            applyColors(clrs.first, clrs.second);
        }
        // The adapter is still null here, so this only sets the subtitle; the adapter receives the
        // date through its constructor below.
        setSelectedDate(date);

        final ActionBar ab = getSupportActionBar();
        pager = (MyViewPager) requireView(R.id.pager);
        // Keeps up to two pages on each side of the current one alive, so setSelectedDate can find
        // their fragments by tag.
        pager.setOffscreenPageLimit(2);
        adapter = new DayPagerAdapter(this, getSupportFragmentManager(),
                packageName, date);
        pager.setAdapter(adapter);
        final MyPagerSlidingTabStrip tabStrip = (MyPagerSlidingTabStrip) requireView(R.id.pager_title);
        if (!showPagerTitle) {
            tabStrip.setVisibility(View.GONE);
        }
        // The tab strip is bound even when hidden, so its page-change listener still reports page
        // switches.
        tabStrip.setViewPager(pager);
        tabStrip.setOnPageChangeListener(new PagerPageListener(this));
        if (ab != null) {
            // Uses the adapter's titles array, so each drop-down position matches the page index.
            final ArrayAdapter<String> mSpinnerAdapter = new ArrayAdapter<String>(
                    ab.getThemedContext(), R.layout.gab_action_spinner_item, adapter.titles);
            mSpinnerAdapter
                    .setDropDownViewResource(R.layout.gab_action_spinner_dropdown_item);
            ab.setListNavigationCallbacks(mSpinnerAdapter, this);
        }

        String prefName = PrefWnd.PREF_NAME;
        final int defaultTab = 2;
        final String viewTypeKey = "ulodoa_vt";
        int viewType = AppPrefs.get().getInt(viewTypeKey, defaultTab);
        // Stored 3 opens page 1; anything else, including the default 2, opens page 0. For
        // example, pausing on page 1 writes 3, and the next create reads 3 and opens page 1.
        if (viewType == 3)
        {
            viewType = 1;
        }
        else
        {
            viewType = 0;
        }
        pager.setCurrentItem(viewType);

        DashboardNav.registerListener(this, new ResolvedFlags(24, this));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        super.onCreateOptionsMenu(menu);
        InflateMenu(R.menu.usage_log_of_date_wnd, menu);
        final MenuItem guide = menu.findItem(R.id.menu_func_guide);
        if (guide != null) {
            // The guide entry from the shared menu resource is hidden on this screen.
            guide.setVisible(false);
        }
        return true;
    }

    @Override
    public final void onDestroy()
    {
        AdHolder.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.menu_date)
        {
            // The picker opens on the date currently shown.
            DashboardNav.showDatePicker(this, date);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause()
    {
        int viewType = 2;
        // The inverse of onCreate's mapping: page 1 is stored as 3, and any other page as 2.
        if (pager.getCurrentItem() == 1)
        {
            viewType = 3;
        }
        String prefName = PrefWnd.PREF_NAME;
        final String viewTypeKey = "ulodoa_vt";
        final PrefStore prefs = AppPrefs.get();
        final PrefsEditor editor = new PrefsEditor(prefs);
        editor.putInt(viewType, viewTypeKey);
        editor.apply();
        // A backup is requested after the preference write.
        MyBackupAgent.requestBackup(this);

        super.onPause();
    }

    @Override
    public final void onResumeFragments()
    {
        super.onResumeFragments();
        // Ad loading and the resume notice run only on the first fragment resume of this activity.
        if (GetResumeFragmentsCalledCount() == 1)
        {
            loadAd("/Ad/UsageLog/DayOfApp");
            AdHolder.notifyResumed(this);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Saved under the intent-extra key, which onCreate reads back from the bundle.
        outState.putLong(extraTime, date);
    }

    @Override
    public final void onPageSelected(int pageIndex)
    {
        selectPage(pageIndex);
    }

    /**
     * Updates the subtitle first, then the adapter's date, then each page fragment that already
     * exists, each in the way its type takes the new date.
     */
    public final void setSelectedDate(long time)
    {
        date = time;
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setSubtitle(DateSizeUtils.getDateFormat().format(Long.valueOf(date)));
        }
        if (adapter == null)
        {
            return;
        }
        final long selected = date;
        adapter.date = selected;
        final FragmentManager fm = adapter.fragmentManager;
        // Pages with no tag or no live fragment are skipped; only adapter.date carries the new
        // value for them.
        for (int i = 0, pageCount = adapter.titles.length; i < pageCount; ++i)
        {
            final String fragId = adapter.getFragmentTag(i);
            if (fragId == null)
            {
                continue;
            }
            final Fragment f = fm.findFragmentByTag(fragId);
            if (f == null)
            {
                continue;
            }
            if (f instanceof UsageFragmentBase)
            {
                final UsageFragmentBase uf = (UsageFragmentBase) f;
                // A fragment without arguments cannot take the date and is passed over.
                if (uf.arguments == null)
                {
                    continue;
                }
                uf.arguments.putLong(UsageFragmentBase.KEY_DATE, selected);
                // The new date always goes into the arguments, but a reload runs only when one is
                // pending, and the flag is cleared before it.
                if (uf.pendingReload) {
                    uf.pendingReload = false;
                    uf.reload();
                }
            }
            else if (f instanceof DayUsageFrg)
            {
                ((DayUsageFrg) f).setTargetDate(selected);
            }
            else if (f instanceof ActivityLogFragment)
            {
                ((ActivityLogFragment) f).setTargetTime(selected);
            }
            else if (f instanceof SimpleFragment)
            {
                final SimpleFragment sf = (SimpleFragment) f;
                if (sf.arguments == null)
                {
                    continue;
                }
                // Unlike UsageFragmentBase pages, these reload every time the date changes, with
                // the date stored under "t".
                sf.arguments.putLong("t", selected);
                sf.reloadData();
            }
        }
    }

    @Override
    public final String getScreenPath()
    {
        return "/UsageLog/DayOfApp";
    }

    @Override
    public final void setActive2(boolean active)
    {
        // Returns before any ad registration when the caller is AppOpts2Wnd; otherwise it
        // registers only when active is true, and onDestroy unregisters.
        if (caller != null) {
            if (AppOpts2Wnd.class.getName().equals(caller.getClassName())) {
                // no ad registration when opened from AppOpts2Wnd
                return;
            }
        }

        if (active) {
            AdHolder.getInstance().register(this);
        }
    }

    @Override
    public final void enableSwipe() {
        if (pager != null) {
            pager.swipeEnabled = true;
        }
    }

    @Override
    public final void disableSwipe() {
        if (pager != null) {
            pager.swipeEnabled = false;
        }
    }

    @Override
    public final void onPageReset() {}

    @Override
    public final boolean matchesFragment(Fragment fragment)
    {
        return adapter.matchesFragment(fragment);
    }

    public final void selectPage(int pageIndex) {
        final ActionBar ab = getSupportActionBar();
        // Syncs the drop-down only when it is the navigation in use; any exception from the action
        // bar is caught and ignored.
        if (!showPagerTitle && ab != null) {
            try {
                ab.setSelectedNavigationItem(pageIndex);
            } catch (Exception e) {
            }
        }
        // Moves the pager only when it shows a different page, so a call coming from the pager's
        // own page change leaves it where it is.
        if (pageIndex != pager.getCurrentItem()) {
            pager.setCurrentPage(pageIndex);
        }
    }

    @Override
    public final void setActive(boolean active)
    {
    }
}
