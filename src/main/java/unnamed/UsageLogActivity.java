/*
 * Abstract activity that shows usage-log pages in a MyViewPager, navigated by a tab strip or by an
 * action-bar drop-down as the show_pager_title resource decides. Subclasses supply the adapter and
 * page count, and they map the saved start position in and out. onCreate builds the pager and
 * picks the first page, selectPage keeps bar and pager in step, and onPause persists the page
 * through saveCurrentPage.
 */
package unnamed;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.Usage.DontTrack.UsageDontTrackAppsWnd;
import com.lorsaza.gphone.uninstaller.widget.MyPagerSlidingTabStrip;
import com.lorsaza.gphone.uninstaller.widget.MyViewPager;
import com.lorsaza.gphone.uninstaller.wnd.AboutWnd;
import com.lorsaza.gphone.uninstaller.wnd.ExportToCsvWnd;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

public abstract class UsageLogActivity extends BaseWnd2 implements ActionBar.OnNavigationListener, FragmentToggleCallback {
    public LazyViewPagerAdapter pagerAdapter;
    public boolean showPagerTitle;
    public MyViewPager viewPager;

    public abstract LazyViewPagerAdapter createPagerAdapter();

    public abstract int getPageCount();

    public abstract int getStartPosition();

    /**
     * Delegates to the adapter, so it needs onCreate to have set pagerAdapter first.
     */
    @Override
    public final boolean matchesFragment(Fragment fragment) {
        return this.pagerAdapter.containsFragment(fragment);
    }

    public abstract void saveCurrentPage(int i);

    @Override
    public final void setActive(boolean active) {
    }

    /**
     * Any base-class answer other than 1 wins. Only a 1 falls through to the current page
     * fragment, which is queried with the index moved back by one (5 becomes 4). Fragments of
     * neither type give 1.
     */
    @Override
    public final int showSideMenuTip(BaseGgFrgActivityHelper baseGgFrgActivityHelper, int i, boolean z) {
        int i2 = i;
        int spanSize = super.showSideMenuTip(baseGgFrgActivityHelper, i2, z);
        if (spanSize != 1) {
            return spanSize;
        }
        int i3 = i2 - 1;
        Fragment fragment = this.pagerAdapter.currentFragment;
        return fragment instanceof MenuFragmentBase
                ? ((MenuFragmentBase) fragment).getSpanSize(baseGgFrgActivityHelper, i3, z)
                : fragment instanceof LazyFragmentBase
                        ? ((LazyFragmentBase) fragment).getSpan(baseGgFrgActivityHelper, i3, z)
                        : 1;
    }

    /**
     * Syncs both controls to page i. The action-bar call is made only in drop-down mode and any
     * exception from it is swallowed. The pager moves only when it is not already on i.
     */
    public final void selectPage(int i) {
        ActionBar supportActionBar = getSupportActionBar();
        int i2 = i;
        if (!this.showPagerTitle && supportActionBar != null) {
            try {
                supportActionBar.ス(i2);
            } catch (Exception e) {
            }
        }
        if (i2 != this.viewPager.getCurrentItem()) {
            this.viewPager.ス(i2);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.usage_log_wnd);
        boolean isMaterial = MaterialThemeUtils.resolveBoolean(
                R.attr.MyIsMaterialTheme, this, true);
        if (setupToolbarContainer(
                isMaterial,
                requireView(R.id.toolbar_container),
                null)) {
            TransitionHelper.applyTo(
                    this,
                    new ViewHolder(3, requireView(R.id.ad_container),
                            false),
                    new ViewHolder(3, requireView(R.id.pager),
                            true));
        }
        SetSupportActionBar(R.id.toolbar_top);
        this.showPagerTitle = getResources().getBoolean(R.bool.show_pager_title);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.籦(true);
            // 靃 receives 1 only when the drop-down is in use, meaning titles are hidden and there
            // is more than one page; otherwise it receives 0.
            supportActionBar.靃(
                    !this.showPagerTitle && getPageCount() > 1 ? 1 : 0);
        }
        ActionBar supportActionBar2 = getSupportActionBar();
        this.viewPager = (MyViewPager) requireView(R.id.pager);
        // An offscreen limit equal to the page count keeps every page alive while the user swipes.
        this.viewPager.setOffscreenPageLimit(getPageCount());
        this.pagerAdapter = createPagerAdapter();
        this.viewPager.setAdapter(this.pagerAdapter);
        MyPagerSlidingTabStrip myPagerSlidingTabStrip = (MyPagerSlidingTabStrip) requireView(R.id.pager_title);
        // The strip is set to GONE whenever the drop-down is used or there is a single page, yet
        // it is still bound to the pager below.
        if (!this.showPagerTitle || getPageCount() <= 1) {
            myPagerSlidingTabStrip.setVisibility(8);
        }
        myPagerSlidingTabStrip.setViewPager(this.viewPager);
        myPagerSlidingTabStrip.setOnPageChangeListener(new PageChangeHandler(this));
        if (supportActionBar2 != null) {
            // The drop-down lists the adapter's page titles, with this activity as its navigation
            // listener.
            ArrayAdapter arrayAdapter = new ArrayAdapter(
                    supportActionBar2.న(),
                    R.layout.gab_action_spinner_item,
                    this.pagerAdapter.pageTitles);
            arrayAdapter.setDropDownViewResource(R.layout.gab_action_spinner_dropdown_item);
            supportActionBar2.灒(arrayAdapter, this);
        }
        int startPosition = getStartPosition();
        MyViewPager myViewPager = this.viewPager;
        LazyViewPagerAdapter adapter = this.pagerAdapter;
        // The start position is a tab type, not an index. For kind 0 the index whose tabTypes
        // entry equals it is shown, so with tabTypes {2, 3} a start of 3 selects page 1. An
        // unmatched value, or any other kind, shows page 0.
        switch (adapter.kind) {
            case 0:
                for (int i = 0; i < LazyViewPagerAdapter.tabTypes.length; i++) {
                    if (LazyViewPagerAdapter.tabTypes[i] == startPosition) {
                        myViewPager.setCurrentItem(i);
                        return;
                    }
                }
                myViewPager.setCurrentItem(0);
                return;
            default:
                myViewPager.setCurrentItem(0);
                return;
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.usage_log_wnd, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_export) {
            ExportToCsvWnd.launch(this, 2);
            return true;
        } else if (itemId == R.id.menu_ignore_apps) {
            String str = UsageDontTrackAppsWnd.componentExtraKey;
            // The ignored-apps screen is reached through ActivityAction selector 2, handed to
            // DateSizeUtils.runAfterUnlock.
            DateSizeUtils.runAfterUnlock(this, new ActivityAction(this, 2));
            return true;
        } else if (itemId == R.id.menu_help) {
            AboutWnd.launch(this, 12, -1);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onPause() {
        // Converts the current page back to a tab type before saving. In kind 0, an index outside
        // tabTypes or a type of 100 saves 3; other kinds always save 2. Saving happens before
        // super.onPause.
        LazyViewPagerAdapter adapter = this.pagerAdapter;
        int currentItem = this.viewPager.getCurrentItem();
        int i2 = 2;
        switch (adapter.kind) {
            case 0: {
                int type = 3;
                if (currentItem >= 0) {
                    int[] iArr = LazyViewPagerAdapter.tabTypes;
                    if (currentItem < iArr.length) {
                        type = iArr[currentItem];
                    }
                }
                i2 = type == 100 ? 3 : type;
                break;
            }
            default:
                break;
        }
        saveCurrentPage(i2);
        super.onPause();
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // The ignored-apps item is re-evaluated each time the menu is prepared and is enabled only
        // while PrefWnd.isAppUsageV2Enabled is true.
        MenuItem findItem = menu.findItem(R.id.menu_ignore_apps);
        if (findItem != null) {
            findItem.setEnabled(PrefWnd.isAppUsageV2Enabled());
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Drop-down callback that forwards the chosen position to selectPage.
     */
    @Override
    public final void ي(int i) {
        selectPage(i);
    }
}
