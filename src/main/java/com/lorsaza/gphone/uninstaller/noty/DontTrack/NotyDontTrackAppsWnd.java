/*
 * Hosts a two-page pager of fragments whose page is switched by a tab strip on tablets or by an
 * action-bar list on phones, with both kept in step through selectPage. onCreate reads the
 * launching ComponentName from the intent, then builds the pager, its adapter with two titles, the
 * tab strip and a spinner adapter over the same titles. Page changes reported by the tab strip
 * come back through onPageSelected into selectPage. An interstitial listener is added only when
 * the launching component belongs to MainWnd2, and page tracking plus an interstitial attempt run
 * only on the first resume.
 */
package com.lorsaza.gphone.uninstaller.noty.DontTrack;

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
import unnamed.HostActivity;
import unnamed.InsetsHolder;
import unnamed.InterstitialListener;
import unnamed.InterstitialAdController;
import unnamed.LocaleHelper;
import unnamed.MainWnd2;
import unnamed.ViewPagerHost;
import unnamed.ExtraSpace;
import unnamed.TabPagerAdapter2;

public final class NotyDontTrackAppsWnd extends HostActivity
        implements ViewPagerHost, ActionBarOwner, InterstitialListener {
    /**
     * Intent extra key for the ComponentName read in onCreate, built from this class's name plus a
     * suffix to keep it apart from other classes' keys.
     */
    public static final String componentExtraKey =
        NotyDontTrackAppsWnd.class.getName() + ".cr";

    public TabPagerAdapter2 pagerAdapter;
    public boolean isTablet;
    public int pageCount;
    public int currentPage;
    public MyViewPager viewPager;
    public ComponentName componentName;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page1);
        // Extra spacing for system insets is registered only when the transparent navigation bar
        // was actually applied.
        if (ShowTransparentNavigationBar(requireView(2131297957), null)) {
            m_oAddExtraSpaces.add(new InsetsHolder(new ExtraSpace(requireView(2131296338),
                    3, false), new ExtraSpace(requireView(2131297704),
                    3, true)));
        }
        SetSupportActionBar(2131297958);
        // Read before the rest of setup because the ad-listener check at the end of onCreate
        // depends on it.
        componentName = (ComponentName) DateFormatHelper.getParcelableExtraCompat(
                getIntent(), componentExtraKey, ComponentName.class);
        isTablet = getResources().getBoolean(R.bool.tablet_config);
        final ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // list navigation on phones, tabs on tablets
            actionBar.setNavigationMode(isTablet ? ActionBar.NAVIGATION_MODE_STANDARD : ActionBar.NAVIGATION_MODE_LIST);
        }

        viewPager = (MyViewPager) getView(2131297704);
        // Keeps up to two pages on each side alive, so with only two pages neither fragment is
        // torn down when switching.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new TabPagerAdapter2(this, getSupportFragmentManager(),
                new String[]{getString(2131887354), getString(2131887363)}, (byte) 7);
        viewPager.setAdapter(pagerAdapter);

        final MyPagerSlidingTabStrip tabs = (MyPagerSlidingTabStrip) getView(R.id.pager_tabs);
        // On phones the strip is only hidden: it is still bound to the pager and still gets the
        // page-change listener below.
        if (!isTablet) {
            tabs.setVisibility(View.GONE);
        }
        tabs.setViewPager(viewPager);
        tabs.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPage(position);
            }
        });

        if (null != actionBar) {
            // The spinner uses the adapter's own titles list, so spinner position i matches pager
            // page i.
            final ArrayAdapter<String> adapter = new ArrayAdapter<>(
                    actionBar.getThemedContext(),
                    R.layout.sherlock_spinner_item, pagerAdapter.titles);
            adapter.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);
            actionBar.setListNavigationCallbacks(adapter, this);
        }

        if (AdInterstitialManager.Companion.isAssignableComponent(componentName, MainWnd2.class)) {
            AdInterstitialManager.GetInstance().register(this);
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

        // The count is 1 only on the first resume, so tracking and the interstitial attempt happen
        // once per activity instance, not on every return.
        if (1 == GetResumeFragmentsCalledCount()) {
            showAd("/Ad/NotyDontTrackApps");
            AdInterstitialManager.Companion.postAdDisplay(this);
        }
    }

    public final void updateSubtitle() {
        final ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            // Formats with the current locale; for example currentPage 1 and pageCount 2 give the
            // title 1/2.
            actionBar.setTitle(String.format(LocaleHelper.getCurrentLocale(), "%d/%d", currentPage,
                    pageCount));
        }
    }

    public final void onTabsVisibilityChanged(boolean show) {

    }

    @Override
    public final void setActive(boolean state) {

    }

    public final String getTrackingPath() {
        return "/NotyDontTrackApps";
    }

    @Override
    public final boolean matchesFragment(Fragment fragment) {
        return pagerAdapter.containsFragment(fragment);
    }

    public final void selectPage(int position) {
        final ActionBar actionBar = getSupportActionBar();
        if (!isTablet && null != actionBar) {
            // Any exception from the action bar is swallowed so that the pager below is still
            // switched.
            try {
                actionBar.setSelectedNavigationItem(position);
            } catch (Exception e) {
            }
        }

        // Skipping an equal position stops a call that came from the pager itself from setting the
        // same item again.
        if (position != viewPager.getCurrentItem()) {
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public final void onPageSelected(int position) {
        selectPage(position);
    }
}
