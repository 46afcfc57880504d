/*
 * Hosts a two-page view pager whose pages can be switched either by a tab strip, shown on two-pane
 * layouts, or by the action bar's list-navigation spinner, shown otherwise. Both controls feed
 * selectPage, which keeps the spinner selection and the pager's current page in step. onCreate
 * reads the target ComponentName from the intent. It then sets up insets, the action bar, the
 * pager adapter and the tab strip. It observes interstitial-ad lifecycle only when the target is
 * assignable to MainWnd2. selectedCount and totalCount are public and are shown by updateTitle as
 * an "n/m" subtitle.
 */
package com.lorsaza.gphone.uninstaller.bubble;

import android.content.ComponentName;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.util.AdInterstitialManager;
import com.lorsaza.gphone.uninstaller.widget.MyPagerSlidingTabStrip;
import com.lorsaza.gphone.uninstaller.widget.MyViewPager;

import unnamed.ActionBarOwner;
import unnamed.DateFormatHelper;
import unnamed.ExtraSpace;
import unnamed.HostActivity;
import unnamed.InsetsHolder;
import unnamed.InterstitialListener;
import unnamed.InterstitialAdController;
import unnamed.LocaleHelper;
import unnamed.MainWnd2;
import unnamed.TabPagerAdapter2;
import unnamed.ViewPagerHost;

public final class BubbleIgnoredAppsWnd extends HostActivity implements ViewPagerHost,
    ActionBarOwner, InterstitialListener, unnamed.BubbleHost {
    /**
     * Key for the ComponentName extra, built from the class name plus a suffix. onCreate reads it
     * with getParcelableExtraCompat, so callers must store a ComponentName under this key.
     */
    public static final String EXTRA_COMPONENT_NAME = BubbleIgnoredAppsWnd.class.getName() + ".cr";
    public TabPagerAdapter2 pagerAdapter;
    public MyViewPager viewPager;
    public ComponentName targetComponent;
    public boolean twoPane;
    public int selectedCount;
    public int totalCount;  

    @Override
    public final void onCreate(Bundle saved) {
        super.onCreate(saved);
        
        setContentView(R.layout.bubble_ignored_array_list);
        // Insets are attached only when the transparent navigation bar is actually shown.
        if (ShowTransparentNavigationBar(requireView(R.id.root_container), null)) {
            m_oAddExtraSpaces.add(new InsetsHolder(
                new ExtraSpace(requireView(R.id.app_bar_layout), 3, false),
                new ExtraSpace(requireView(R.id.fragment_container), 3, true)));
        }
        SetSupportActionBar(R.id.action_bar);
        targetComponent = (ComponentName) DateFormatHelper.getParcelableExtraCompat(
            getIntent(), EXTRA_COMPONENT_NAME, ComponentName.class);

        // This flag picks the page switcher for the whole screen: true shows the tab strip, false
        // hides it and uses the spinner instead.
        this.twoPane = getResources().getBoolean(R.bool.a0_two_pane);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            // list navigation is only used when the tabs are hidden
            ab.setNavigationMode(twoPane ? ActionBar.NAVIGATION_MODE_STANDARD : ActionBar.NAVIGATION_MODE_LIST);
        }

        ab = getSupportActionBar();
        viewPager = (MyViewPager) requireView(R.id.fragment_container);
        // There are only two titles, so a limit of 2 covers every page.
        viewPager.setOffscreenPageLimit(2);
        // The order of this array fixes the page indices: R.string.action_ignored_apps is page 0
        // and R.string.not_ignore_more_apps is page 1. The spinner adapter built later uses the
        // same titles, so spinner positions equal page positions.
        pagerAdapter = new TabPagerAdapter2(this, getSupportFragmentManager(),
            new String[] {getString(R.string.action_ignored_apps) ,
                getString(R.string.not_ignore_more_apps)
            }, (byte) 0);
        viewPager.setAdapter(pagerAdapter);

        MyPagerSlidingTabStrip ビューページャータブ = (MyPagerSlidingTabStrip) requireView(R.id.tabs);
        if (!twoPane) {
            // The strip is only hidden, not removed; it is still bound to the pager below, so its
            // page-change listener is attached in both layouts.
            ビューページャータブ.setVisibility(View.GONE);
        }
        ビューページャータブ.setViewPager(viewPager);
        ビューページャータブ.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPage(position);
            }
        });

        if (ab != null) {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(
                ab.getThemedContext(), R.layout.simple_spinner_item,
                pagerAdapter.titles);
            adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
            // The activity itself is the navigation listener, so picking a spinner item reaches
            // the page switch through this class's callbacks.
            ab.setListNavigationCallbacks(adapter, this);
        }

        if (AdInterstitialManager.Companion.isAssignableComponent(targetComponent,
            MainWnd2.class)) {
            AdInterstitialManager.GetInstance().register(this);
        }
    }

    @Override
    public final void setActive(boolean full) {
        
    }

    /**
     * The subtitle is formatted with the current locale. For example, selectedCount 3 and
     * totalCount 10 give "3/10".
     */
    public final void updateTitle() {
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setSubtitle(String.format(LocaleHelper.getCurrentLocale(), "%d/%d", selectedCount, totalCount));
        }
    }

    @Override
    public final void onDestroy() {
        InterstitialAdController.removeListener(this);
        super.onDestroy();
    }

    @Override
    public final void onResumeFragments() {
        super.onResumeFragments();
        // A count of 1 limits screen tracking and the ad post to the first onResumeFragments of
        // this instance, not every resume.
        if (GetResumeFragmentsCalledCount() == 1) {
            showAd("/Ad/BubbleIgnoredApps");
            AdInterstitialManager.Companion.postAdDisplay(this);
        }
    }

    public final String getAnalyticsPath() {
        return "/BubbleIgnoredApps";
    }

    @Override
    public final void onPageSelected(int position) {
        selectPage(position);
    }

    @Override
    public final boolean matchesFragment(Fragment frag) {
        return pagerAdapter.containsFragment(frag);
    }

    public final void selectPage(int итем) {
        ActionBar actionBar = getSupportActionBar();
        // The spinner is only synced in single-pane mode. Any exception from the action bar is
        // swallowed so that the pager switch below still runs.
        if (!twoPane  && null != actionBar) {
            try {
                actionBar.setSelectedNavigationItem(итем);
            } catch (Exception e) {
                // ignored
            }
        }
        // When called from onPageSelected the pager already shows this page, so showPage is
        // skipped and the selection does not loop back.
        if (итем != viewPager.getCurrentItem()) {
            viewPager.setCurrentItem(итем);
        }
    }

    public final void onContentVisibilityChanged(boolean isVisible) {
        
    }
}
