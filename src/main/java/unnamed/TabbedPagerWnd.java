/*
 * Base activity that shows the pages of a subclass-built adapter in a ViewPager. Navigation is by
 * a sliding tab strip or, when the strip is hidden, by a dropdown list in the action bar. onCreate
 * builds the pager, strip and list, then opens the page id the subclass reports through
 * getInitialPage; onPause maps the current index back and passes it to saveCurrentPage. List picks
 * and page selections both go through selectPage, which keeps the action bar selection and the
 * pager in step. The title extra also keys the app-icon palette whose colors are applied to the
 * bar.
 */
package unnamed;

import android.content.ComponentName;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.ActionBar;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.lorsaza.gphone.uninstaller.AppOpts.AppOpts2Wnd;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.comm.AppIconHelper;
import com.lorsaza.gphone.uninstaller.widget.MyPagerSlidingTabStrip;
import com.lorsaza.gphone.uninstaller.widget.MyViewPager;

import java.util.Arrays;
import kotlin.Lazy;
import kotlin.LazyKt;

// Common Tabbed Activity, with ViewPager, PagerTabStrip and title dropdown
public abstract class TabbedPagerWnd extends BaseActivity implements ActionBar.OnNavigationListener,
        FragmentToggleCallback, OnMenuCallback, ViewPagerHost {
    /**
     * Extra keys are the class name plus a short suffix, so they cannot clash with other
     * activities' extras.
     */
    public static final String EXTRA_TITLE = TabbedPagerWnd.class.getName() + ".pn";
    public static final String EXTRA_SUBTITLE = TabbedPagerWnd.class.getName() + ".an";
    public static final String EXTRA_CATEGORY = TabbedPagerWnd.class.getName() + ".cr";
    /** The ComponentName extra (the window that opened this one); the same key as EXTRA_CATEGORY. */
    public static final String EXTRA_COMPONENT_NAME = TabbedPagerWnd.class.getName() + ".cr";
    /**
     * Resolves the pager view on first use, so getPager works only once setContentView has
     * installed the layout.
     */
    public final Lazy pagerLazy = LazyFactory.create(3, () -> requireView(R.id.pager));

    /**
     * Created in onCreate and read by the page-id mapping, the spinner titles, onPause and
     * matchesFragment.
     */
    public TabPagerAdapter pagerAdapter;
    /**
     * Component named by the launching intent, read once; onAdsVisibilityChanged compares its
     * class name.
     */
    public final Lazy componentNameLazy = LazyKt.lazy(() -> getIntent().getComponent());

    /**
     * True when resources enable the tab strip; otherwise the action bar list is the navigation.
     */
    public boolean showPagerTitle;
    public String title, subtitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usage_log_wnd);
        boolean bTransparentAppBar;
        // When the bars are drawn transparently, the ad container and pager are registered for
        // extra inset space.
        bTransparentAppBar = ShowTransparentNavigationBar(requireView(R.id.toolbar_container), null);
        if (bTransparentAppBar) {
            ExtraSpace adHolder = new ExtraSpace(requireView(R.id.ad_container), 3, false);
            InsetsItem[] orig_pnls = {
                    new ExtraSpace(requireView(R.id.pager), 3, true)
            };
            InsetsHolder extra = null;
            // Keeps at most one InsetsHolder in the list: a new one is added only when none is
            // present.
            for (InsetsItem pnl : m_oAddExtraSpaces) {
                if (pnl instanceof InsetsHolder) {
                    extra = (InsetsHolder) pnl;
                    break;
                }
            }
            if (extra == null) {
                m_oAddExtraSpaces.add(new InsetsHolder(adHolder, Arrays.copyOf(orig_pnls, 1)));
            }
        }

        SetSupportActionBar(R.id.toolbar_top);

        title = getIntent().getStringExtra(EXTRA_TITLE);
        subtitle = getIntent().getStringExtra(EXTRA_SUBTITLE);
        showPagerTitle = getResources().getBoolean(R.bool.show_pager_title);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setSubtitle(subtitle);
            // List navigation only when the tab strip is hidden and there are several pages
            actionBar.setNavigationMode(!showPagerTitle && getPageCount() > 1 ? 1 : 0);
            // App icon and title color
            AppIconHelper.cachePaletteFromDrawable(this, title, UiHelpers.loadAppIcon(this, title));
            // Colors are read back from the palette cache just filled for this title, then applied
            // to the bar.
            Pair<Integer, Integer> colors = AppIconHelper.getCachedAccentColors(actionBar.getThemedContext(), title);
            applyColors(colors.first, colors.second);
        }

        MyViewPager pager = getPager();
        // Keeping every page in memory means switching tabs never rebuilds a page.
        pager.setOffscreenPageLimit(getPageCount());
        // The adapter must exist before the spinner below, which takes its titles.
        pagerAdapter = createPagerAdapter();
        pager.setAdapter(pagerAdapter);

        // Setup tab
        MyPagerSlidingTabStrip pagerTitle = (MyPagerSlidingTabStrip) requireView(R.id.pager_title);
        // The strip is hidden when disabled or when there is a single page, but it stays bound to
        // the pager below.
        if (!showPagerTitle || getPageCount() <= 1) {
            pagerTitle.setVisibility(View.GONE);
        }
        pagerTitle.setViewPager(pager);
        pagerTitle.setOnPageChangeListener(new PagerPageChangeListener(this));

        // Setup action bar for tabs
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Use drop drown list
            ArrayAdapter<String> mSpinnerAdapter = new ArrayAdapter<String>(actionBar.getThemedContext(),
                    R.layout.gab_action_spinner_item, pagerAdapter.titles);
            mSpinnerAdapter.setDropDownViewResource(R.layout.gab_action_spinner_dropdown_item);
            actionBar.setListNavigationCallbacks(mSpinnerAdapter, this);
        }

        // For adapter kind 0, saved id 0 opens index 0, 5 opens 2, 3 opens 3, and any other id,
        // such as 2, opens 1. Other kinds always start at index 0.
        int initPage = getInitialPage();
        // Map the saved page id to a pager index
        int targetPage = 0;
        switch (pagerAdapter.kind) {
            case 0:
                if (initPage == 0) {
                    targetPage = 0;
                } else if (initPage == 5) {
                    targetPage = 2;
                } else if (initPage == 3) {
                    targetPage = 3;
                } else {
                    targetPage = 1;
                }
                break;
            default:
                break;
        }
        pager.setCurrentItem(targetPage);

        ScopeHelper.launch(this, new UiCoroutineLambda(this, null, 19));
    }

    /**
     * Returns a saved page id, not a pager index; onCreate maps it to an index.
     */
    public abstract int getInitialPage();

    public abstract TabPagerAdapter createPagerAdapter();

    public abstract int getPageCount();

    /**
     * Receives the page id built by onPause, the inverse of the mapping in onCreate.
     */
    public abstract void saveCurrentPage(int page);

    @Override
    public final void onDestroy() {
        // Drops this activity from the ad holder before the base teardown runs.
        AdHolder.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        int currentItem = getPager().getCurrentItem();
        // Map the pager index back to a page id
        int targetPage = 2;
        switch (pagerAdapter.kind) {
            case 0:
                if (currentItem == 0) {
                    targetPage = 0;
                } else if (currentItem == 2) {
                    targetPage = 5;
                } else if (currentItem == 3) {
                    targetPage = 3;
                }
                break;
            default:
                break;
        }
        // Saved before super.onPause so the page is stored on every pause.
        saveCurrentPage(targetPage);
        super.onPause();
    }

    public final void onPageScrollStateChanged() {
    }

    public final void selectPage(int idx) {
        ActionBar actionBar = getSupportActionBar();
        // setSelectedNavigationItem is valid only in list mode; with a single page the mode stays
        // standard and the resulting exception is ignored.
        if (actionBar != null && !showPagerTitle) {
            try {
                actionBar.setSelectedNavigationItem(idx);
            } catch (Exception ignore) {
            }
        }
        // Skipping an unchanged index stops the pager being set again when the list and page
        // callbacks lead back here.
        if (idx != getPager().getCurrentItem()) {
            getPager().setCurrentItem(idx);
        }
    }

    @Override
    public final void setActive(boolean active) {
    }

    @Override
    public final boolean matchesFragment(Fragment fragment) {
        // Delegates to the adapter to decide whether it owns the fragment.
        return pagerAdapter.containsFragment(fragment);
    }

    public final void onAdsVisibilityChanged(boolean block) {
        // Release ads view if not showed in current activity.
        ComponentName cn = (ComponentName) componentNameLazy.getValue();
        // A null component counts as a mismatch, so with block true an interstitial is tried in
        // every window except AppOpts2Wnd.
        if (!AppOpts2Wnd.class.getName().equals(cn != null ? cn.getClassName() : null)) {
            if (block) {
                InterstitialAdController.tryShow(this);
            }
        }
    }

    @Override
    public final void onPageSelected(int idx) {
        selectPage(idx);
    }

    /** A page chosen in the action bar's list (tabs hidden) is selected like a tab. */
    @Override
    public boolean onNavigationItemSelected(int itemPosition, long itemId) {
        selectPage(itemPosition);
        return true;
    }

    public final MyViewPager getPager() {
        // Casts the lazily found view, so the layout's pager must be a MyViewPager.
        return (MyViewPager) pagerLazy.getValue();
    }
}
