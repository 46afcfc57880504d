/*
 * Edits two tabbed pages held in a MyViewPager with a TabPagerAdapter2 (kind 5: two IgnoreListFragment pages). The layout flag decides how
 * the user switches tabs. In a wide layout a sliding tab strip is shown. In a narrow layout the
 * strip is hidden and an action bar drop-down is used instead. Page changes pass through
 * selectPage, which updates the drop-down selection and the pager together. updateTitle shows the
 * selectedCount and totalCount fields as "selected/total". The first resume posts an interstitial
 * ad, and onDestroy removes this activity as an ad listener.
 */
package com.lorsaza.gphone.uninstaller.mua.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lorsaza.gphone.uninstaller.util.AdInterstitialManager;
import com.lorsaza.gphone.uninstaller.widget.MyPagerSlidingTabStrip;
import com.lorsaza.gphone.uninstaller.widget.MyViewPager;

import java.util.Locale;

import androidx.appcompat.app.ActionBar;
import unnamed.ActionBarOwner;
import unnamed.ExtraSpace;
import unnamed.HostActivity;
import unnamed.InsetsItem;
import unnamed.InsetsHolder;
import unnamed.InterstitialAdController;
import unnamed.InterstitialListener;
import unnamed.LocaleHelper;
import unnamed.TabPagerAdapter2;
import unnamed.ViewPagerHost;

public final class EditMUAIgnoreWnd extends HostActivity implements ViewPagerHost, ActionBarOwner, InterstitialListener {
    /** Read by IndexedFunction kind 11 before starting this window (a class-init artifact, as the log windows' modeId). */
    public static final int INIT_MARKER = 0;
    /**
     * Both viewPager and pagerAdapter are assigned in onCreate, and isFragmentAttached and
     * selectPage rely on that having run.
     */
    public MyViewPager viewPager;
    public TabPagerAdapter2 pagerAdapter;
    /**
     * Both counters start at 0, so the title reads "0/0" until they are changed.
     */
    public int totalCount;
    public int selectedCount;
    /**
     * Set from a boolean resource in onCreate. It chooses between the tab strip and the drop-down,
     * and selectPage checks it as well.
     */
    public boolean isWideLayout;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131493307);
        // Insets are applied only when this call returns true. The pager gets the ExtraSpace built
        // with true.
        if (ShowTransparentNavigationBar(requireView(2131297957), null)) {
            final View view = requireView(2131296338);
            final ExtraSpace extraSpace = new ExtraSpace(view, 3, false);
            final ExtraSpace extraSpace2 = new ExtraSpace(requireView(2131297704), 3, true);
            m_oAddExtraSpaces.add(new InsetsHolder(extraSpace, extraSpace2));
        }
        SetSupportActionBar(2131297958);
        isWideLayout = getResources().getBoolean(2131034133);
        final ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setHomeButtonEnabled(true);
            // XOR with 1 flips the flag. A narrow layout passes 1 and a wide layout passes 0.
            supportActionBar.setNavigationMode(1 ^ (isWideLayout ? 1 : 0));
        }
        final ActionBar supportActionBar2 = getSupportActionBar();
        viewPager = (MyViewPager) getView(2131297704);
        // With only two pages, a limit of 2 keeps both page fragments alive while switching
        // between them.
        viewPager.setOffscreenPageLimit(2);
        // Two titles are supplied. pagerAdapter.tabTitles later provides the drop-down entries.
        final TabPagerAdapter2 tabPagerAdapter = new TabPagerAdapter2(this, getSupportFragmentManager(), new String[] { getString(2131887354), getString(2131887363) }, 5);
        pagerAdapter = tabPagerAdapter;
        viewPager.setAdapter(tabPagerAdapter);
        final MyPagerSlidingTabStrip myPagerSlidingTabStrip = (MyPagerSlidingTabStrip) getView(2131297706);
        final boolean wideLayout = isWideLayout;
        // In a narrow layout the strip is hidden with View.GONE. It is still bound to the pager
        // below and still receives the page-change listener.
        if (!wideLayout) {
            myPagerSlidingTabStrip.setVisibility(View.GONE);
        }
        myPagerSlidingTabStrip.setViewPager(viewPager);
        myPagerSlidingTabStrip.setOnPageChangeListener(new IgnoredAppsPageListener(this));
        if (supportActionBar2 != null) {
            // The drop-down is built only when an action bar exists. It uses the action bar's
            // themed context and passes this activity as the navigation callback.
            final ArrayAdapter<Object> arrayAdapter = new ArrayAdapter<Object>(supportActionBar2.getThemedContext(), 2131493328, pagerAdapter.titles);
            arrayAdapter.setDropDownViewResource(2131493327);
            supportActionBar2.setListNavigationCallbacks(arrayAdapter, this);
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
        if (GetResumeFragmentsCalledCount() == 1) {
            showAd("/Ad/MostUsedIgnore/Edit");
            AdInterstitialManager.Companion.postAdDisplay(this);
        }
    }

    public final void onVisibilityChanged(boolean visible) {
    }

    public final void onRefresh() {
    }

    @Override
    public final void setActive(boolean state) {
    }

    @Override
    public final boolean matchesFragment(Fragment fragment) {
        // Delegates to the adapter, which tracks its own page fragments.
        return pagerAdapter.containsFragment(fragment);
    }

    @Override
    public final void onPageSelected(int page) {
        // Sends the page index to selectPage so the drop-down and the pager stay in step.
        selectPage(page);
    }

    public final String getPagePath() {
        return "/MostUsedIgnore/Edit";
    }

    public final void updateTitle() {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            Locale locale = LocaleHelper.getCurrentLocale();
            // Formats with the current locale. For example, selectedCount 3 and totalCount 10 give
            // the title "3/10".
            String format = String.format(locale, "%d/%d", new Object[]{ selectedCount, totalCount });
            supportActionBar.setTitle(format);
        }
    }

    public final void selectPage(int page) {
        ActionBar supportActionBar = getSupportActionBar();
        boolean wideLayout = isWideLayout;
        if (!wideLayout && supportActionBar != null) {
            // Only a narrow layout uses the drop-down. Any exception from setting its selection is
            // swallowed, so the pager update below still runs.
            try {
                supportActionBar.setSelectedNavigationItem(page);
            } catch (Exception ignored) {
            }
        }
        // Calls setCurrentItem only when the page actually differs, avoiding a redundant switch to
        // the page already shown.
        if (page != viewPager.getCurrentItem()) {
            viewPager.setCurrentItem(page);
        }
    }

    static {
        FIRST_PAGE = 0;
    }

    public static final int FIRST_PAGE;
}
