/*
 * Hosts two pages, App and Category, in a view pager inside an activity with a toolbar. In
 * dual-pane layouts the sliding tabs switch pages; otherwise the tabs are hidden and the action
 * bar list navigation does it, and selectPage keeps both in step. The title shows checkedCount
 * over totalCount. An interstitial ad is observed only when the ComponentName from the intent is
 * assignable to MainWnd2, and it is posted on the first resumeFragments.
 */
package com.lorsaza.gphone.uninstaller.Usage.DontTrack;

import android.content.ComponentName;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import unnamed.DontTrackPageChangeListener;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.util.AdInterstitialManager;
import com.lorsaza.gphone.uninstaller.widget.MyPagerSlidingTabStrip;
import com.lorsaza.gphone.uninstaller.widget.MyViewPager;

import unnamed.ActionBarOwner;
import unnamed.DateFormatHelper;
import unnamed.ExtraSpace;
import unnamed.HostActivity;
import unnamed.InsetsHolder;
import unnamed.InterstitialAdController;
import unnamed.InterstitialListener;
import unnamed.LocaleHelper;
import unnamed.MainWnd2;
import unnamed.ViewPagerHost;
import unnamed.TabPagerAdapter2;

public final class UsageDontTrackAppsWnd extends HostActivity implements
        ViewPagerHost, ActionBarOwner, InterstitialListener {
    /**
     * Intent extra key holding the ComponentName read into targetComponent; the value is the class
     * name plus ".cr".
     */
    public static final String extraKey = UsageDontTrackAppsWnd.class.getName()
            + ".cr";
    public MyViewPager viewPager;

    public ComponentName targetComponent;
    public TabPagerAdapter2 pagerAdapter;
    /**
     * Nothing in this class assigns either count; updateTitle formats them, so 3 checked of 10
     * gives "3/10".
     */
    public int totalCount;
    public int checkedCount;
    public boolean dualPane;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mu_dont_usage_app_wnd);
        var bg = requireView(R.id.bg_h);
        // Extra inset spacing is applied to the two views only when the transparent navigation bar
        // is in use.
        if (ShowTransparentNavigationBar(bg, null)) {
            View contentView = requireView(2131296338);
            View pagerView = requireView(R.id.view_pager);
            m_oAddExtraSpaces.add(new InsetsHolder(
                    new ExtraSpace(contentView, 3, false),
                    new ExtraSpace(pagerView, 3, true)));
        }
        SetSupportActionBar(R.id.toolbar);

        // 【抽取参数】
        targetComponent = (ComponentName) DateFormatHelper.getParcelableExtraCompat(getIntent(), extraKey, ComponentName.class);
        dualPane = getResources().getBoolean(R.bool.is_dual_pane);
        // 【初始化视图】
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // list navigation only when the tabs are hidden
            actionBar.setNavigationMode(dualPane ? ActionBar.NAVIGATION_MODE_STANDARD : ActionBar.NAVIGATION_MODE_LIST);
        }
        actionBar = getSupportActionBar();
        viewPager = (MyViewPager) getView(R.id.view_pager);
        // With only two pages, a limit of 2 keeps both page fragments alive.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new TabPagerAdapter2(UsageDontTrackAppsWnd.this,
                getSupportFragmentManager(), new String[]{
                getString(R.string.App), getString(R.string.Category)},
                (byte) 8);
        viewPager.setAdapter(pagerAdapter);
        final var tabs = (MyPagerSlidingTabStrip) getView(R.id.sliding_tabs);
        // The tabs stay bound to the pager when hidden, so their page-change listener still fires
        // in single pane.
        if (!dualPane) {
            tabs.setVisibility(View.GONE);
        }
        tabs.setViewPager(viewPager);
        tabs.setOnPageChangeListener(new DontTrackPageChangeListener(this));
        if (actionBar != null) {
            // The spinner uses the adapter's titles, so a list position equals a page index.
            final var adapter = new ArrayAdapter<>(actionBar.getThemedContext(),
                    R.layout.mu_simple_spinner_item, pagerAdapter.titles);
            adapter.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);
            actionBar.setListNavigationCallbacks(adapter, UsageDontTrackAppsWnd.this);
        }
        // 示间隙广告
        if (AdInterstitialManager.Companion.isAssignableComponent(targetComponent, MainWnd2.class)) {
            AdInterstitialManager.GetInstance().register(this);
        }
    }

    @Override
    public final void onDestroy() {
        // Removes this activity as an interstitial listener before the activity is torn down.
        InterstitialAdController.removeListener(this);
        super.onDestroy();
    }

    @Override
    public final void onResumeFragments() {
        super.onResumeFragments();
        // A count of 1 limits the screen tracking and ad posting to the first resumeFragments
        // call, not later returns.
        if (GetResumeFragmentsCalledCount() == 1) {
            showAd("/Ad/UsageDontTrackApps");
            AdInterstitialManager.Companion.postAdDisplay(this);
        }
    }

    public final void updateTitle() {
        final var actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(String.format(LocaleHelper.getCurrentLocale(),
                    "%d/%d", checkedCount, totalCount));
        }
    }

    public final void selectPage(int page) {
        final var actionBar = getSupportActionBar();
        // Only single-pane mode updates the action bar selection; any exception from it is
        // ignored.
        if (!dualPane && (actionBar != null)) {
            try {
                actionBar.setSelectedNavigationItem(page);
            } catch (Exception IGNORE) {
            }
        }
        // The pager changes only when the page differs, so a call coming from a page change does
        // not set the same page again.
        if (page != viewPager.getCurrentItem()) {
            viewPager.setCurrentItem(page);
        }
    }

    @Override
    public final void setActive(boolean isActive) {
    }

    public final void onRefreshStateChanged(boolean isActive) {
    }

    public final String getScreenPath() {
        return "/UsageDontTrackApps";
    }

    @Override
    public final void onPageSelected(int page) {
        selectPage(page);
    }

    /**
     * Fragment ownership is decided by the pager adapter.
     */
    @Override
    public final boolean matchesFragment(Fragment fragment) {
        return pagerAdapter.containsFragment(fragment);
    }
}
