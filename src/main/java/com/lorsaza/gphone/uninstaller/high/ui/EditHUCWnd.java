/*
 * Hosts a one-page pager showing usage for a category number taken from EXTRA_CAT_KEY. It sets up
 * the layout, optional navigation-bar insets and the toolbar with its up option, then attaches a
 * single-title TabPagerAdapter2. On the first fragment resume only, it tracks an ad screen and
 * posts an interstitial display. The interstitial listener is removed in onDestroy.
 */
package com.lorsaza.gphone.uninstaller.high.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.util.AdInterstitialManager;
import com.lorsaza.gphone.uninstaller.widget.MyViewPager;

import unnamed.LocaleHelper;
import unnamed.ActionBarOwner;
import unnamed.HostActivity;
import unnamed.TabPagerAdapter2;
import unnamed.InterstitialAdController;
import unnamed.InsetsHolder;
import unnamed.InterstitialListener;
import unnamed.ExtraSpace;

public final class EditHUCWnd extends HostActivity implements ActionBarOwner, InterstitialListener {
    /**
     * Prefixed with the class name so the key cannot clash with other extras.
     */
    public static final String EXTRA_CAT_KEY = EditHUCWnd.class.getName() + ".c";
    /**
     * currentPage and pageCount start at 0, so updateTitle shows "0/0" until they are assigned.
     */
    public int category, currentPage, pageCount;
    public TabPagerAdapter2 pagerAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.edit_hu_c_wnd);

        if (ShowTransparentNavigationBar(requireView(R.id.transparent_view), null)) {
            m_oAddExtraSpaces.add(new InsetsHolder(
                    new ExtraSpace(requireView(2131296338), 3, false),
                    new ExtraSpace(requireView(R.id.view_pager), 3, true)));
        }

        SetSupportActionBar(R.id.toolbar);

        // The category falls back to Integer.MIN_VALUE when the intent has no EXTRA_CAT_KEY extra.
        Intent args = getIntent();
        //从活动参数中获取指定的类别
        category = args.getIntExtra(EXTRA_CAT_KEY, Integer.MIN_VALUE);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
        }

        ViewPager viewPager = (MyViewPager) requireView(R.id.view_pager);
        // One offscreen page is enough, since the adapter has a single title.
        viewPager.setOffscreenPageLimit(1);
        pagerAdapter = new TabPagerAdapter2(this, getSupportFragmentManager(),
                new String[]{getString(R.string.usage)}, (byte) 4);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public final void onDestroy() {
        InterstitialAdController.removeListener(this);
        super.onDestroy();
    }

    @Override
    public final void onResumeFragments() {
        super.onResumeFragments();
        // Runs only on the first call, so returning to this screen does not track again or post
        // another ad.
        if (GetResumeFragmentsCalledCount() == 1) {
            showAd("/Ad/HighCategoryUsage/Edit");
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

    public final String getScreenName() {
        return ("/HighCategoryUsage/Edit");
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

    @Override
    public final boolean matchesFragment(Fragment item) {
        return pagerAdapter.containsFragment(item);
    }

    @Override
    public final void setActive(boolean state) {
    }

    /** A single page, so there is nothing to switch to. */
    @Override
    public final void onPageSelected(int page) {
    }
}
