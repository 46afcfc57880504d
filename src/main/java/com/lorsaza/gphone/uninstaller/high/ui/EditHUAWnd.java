/*
 * Hosts a two-page pager, Usage then Reminder, for one package name passed in PKG_EXTRA_KEY. On
 * tablets the tab strip is visible. On phones it is hidden, and an ArrayAdapter of the same page
 * titles is handed to the action bar together with this activity, whose onNavItemSelected forwards
 * to selectPage. selectPage moves both the action-bar selection and the pager, so they stay in
 * step. On the first fragment resume only, an ad screen is tracked and an interstitial display is
 * posted; the interstitial listener is removed in onDestroy.
 */
package com.lorsaza.gphone.uninstaller.high.ui;

import android.content.Intent;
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

import unnamed.LocaleHelper;
import unnamed.ActionBarOwner;
import unnamed.HostActivity;
import unnamed.TabPagerAdapter2;
import unnamed.ViewPagerHost;
import unnamed.InterstitialAdController;
import unnamed.InsetsHolder;
import unnamed.InterstitialListener;
import unnamed.ExtraSpace;

public final class EditHUAWnd extends HostActivity implements ViewPagerHost, ActionBarOwner, InterstitialListener {
    /**
     * Prefixed with the class name so the key cannot clash with other extras on the intent.
     */
    public static final String PKG_EXTRA_KEY = EditHUAWnd.class.getName() + ".pk";
    /** Log tag (IndexedFunction kind 24 reads it before starting this window, a class-init artifact). */
    public static final String TAG = "EditHUAWnd";
    public MyViewPager viewPager;
    public TabPagerAdapter2 pagerAdapter;
    /**
     * updateTitle shows currentPage and pageCount as "current/total". For example, 1 and 2 give
     * "1/2".
     */
    public int currentPage;
    public int pageCount;
    public String pkgName;
    public boolean isTablet;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.edit_hu_a_wnd);

        // Insets are applied only when ShowTransparentNavigationBar returns true.
        if (ShowTransparentNavigationBar(requireView(R.id.transparent_view), null)) {
            m_oAddExtraSpaces.add(new InsetsHolder(
                    new ExtraSpace(requireView(2131296338), 3, false),
                    new ExtraSpace(requireView(R.id.view_pager), 3, true)));
        }

        // Installed before the getSupportActionBar calls below, which read the bar set up here.
        SetSupportActionBar(R.id.toolbar);

        {
            Intent args = getIntent();
            // Stays null when the launching intent has no PKG_EXTRA_KEY extra.
            pkgName = args.getStringExtra(PKG_EXTRA_KEY);
        }

        isTablet = getResources().getBoolean(R.bool.is_tablet);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            // Phones pick the page from a list in the action bar; tablets show the tab strip.
            actionBar.setNavigationMode(isTablet ? ActionBar.NAVIGATION_MODE_STANDARD : ActionBar.NAVIGATION_MODE_LIST);
        }

        ActionBar actionBar1 = getSupportActionBar();

        viewPager = (MyViewPager) getView(R.id.view_pager);
        // With two pages, a limit of 2 keeps both fragments alive when switching pages.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new TabPagerAdapter2(this, getSupportFragmentManager(),
                new String[]{getString(R.string.usage), getString(R.string.reminder)}, (byte) 3);
        viewPager.setAdapter(pagerAdapter);

        MyPagerSlidingTabStrip tabs = (MyPagerSlidingTabStrip) getView(R.id.tabs);
        // The strip is hidden on phones but is still bound to the pager and still given the
        // page-change handler.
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

        // 对于手机版，形成选择页面的下拉列表
        if (actionBar1 != null) {
            // Built from pagerAdapter.titles, so drop-down positions match pager indexes.
            ArrayAdapter<String> adapter =
                    new ArrayAdapter<>(actionBar1.getThemedContext(), R.layout.simple_spinner_item, pagerAdapter.titles);
            adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);

            actionBar1.setListNavigationCallbacks(adapter, this);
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
        // A count of 1 means the first call. Later resumes, such as returning from another screen,
        // do not track again or post another ad.
        if (GetResumeFragmentsCalledCount() == 1) {
            showAd("/Ad/HighAppUsage/Edit");
            AdInterstitialManager.Companion.postAdDisplay(this);
        }
    }

    public final void updateTitle() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Formatting uses the current locale, so the digits follow that locale's conventions.
            actionBar.setTitle(String.format(
                    LocaleHelper.getCurrentLocale(), "%d/%d", currentPage, pageCount));
        }
    }

    public final void selectPage(int idx) {
        ActionBar actionBar = getSupportActionBar();

        // The action-bar selection is updated only on phones, and any exception from ؼ is
        // swallowed, so the pager below is still moved.
        if (!isTablet && actionBar != null) {
            try {
                //设置当前显示的标签id
                actionBar.setSelectedNavigationItem(idx);
            } catch (Exception ignored) {

            }
        }

        // Skips the pager call when idx is already the current page.
        if (idx != viewPager.getCurrentItem()) {
            viewPager.setCurrentItem(idx);
        }
    }

    public final String getScreenName() {
        return ("/HighAppUsage/Edit");
    }

    @Override
    public final boolean matchesFragment(Fragment item) {
        return (pagerAdapter.containsFragment(item));
    }

    @Override
    public final void setActive(boolean state) {
    }

    @Override
    public final void onPageSelected(int idx) {
        selectPage(idx);
    }

    /**
     * This screen ignores all scroll-edge and scroll-end callbacks.
     */
    public final void onCanScrollLeft(boolean canScrollToLeft) {
    }

    public final void onCanScrollRight(boolean canScrollToRight) {
    }

    public final void onScrollEnd() {

    }
}
