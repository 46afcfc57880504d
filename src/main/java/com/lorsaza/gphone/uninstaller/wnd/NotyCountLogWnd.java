/*
 * Shows a notification log as three pages in a pager, switched either by a tab strip or by the
 * action bar drop-down list, depending on a boolean resource. The open page is saved in onPause
 * under "ncl_vt" as a view-type code and restored in onCreate through the reverse mapping. The
 * options menu opens a search bar that locks paging, tab clicks and the sliding menu while it is
 * shown. If the notification log option is off, a dialog tagged "enable_opt" is shown, and
 * onDialogResult acts on that tag.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;

import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.noty.DontTrack.NotyDontTrackAppsWnd;
import com.lorsaza.gphone.uninstaller.widget.MyPagerSlidingTabStrip;
import com.lorsaza.gphone.uninstaller.widget.MyViewPager;

import unnamed.AppPrefs;
import unnamed.KeyboardOnAttachListener;
import unnamed.BaseGgFrgActivityHelper;
import unnamed.BaseWnd2;
import unnamed.DateSizeUtils;
import unnamed.FragmentToggleCallback;
import unnamed.ImageUtils;
import unnamed.LazyFragmentBase;
import unnamed.LogPagerAdapter;
import unnamed.MenuFragmentBase;
import unnamed.MessageDialog;
import unnamed.OnBackPressCallback;
import unnamed.PageChangeListener2;
import unnamed.PrefStore;
import unnamed.PrefsEditor;
import unnamed.SearchBackPressCallback;
import unnamed.SearchBar;
import unnamed.TaggedHolder;
import unnamed.TaskDispatcher;
import unnamed.ThemeUtils;
import unnamed.TransitionHelper;
import unnamed.ViewHolder;
import unnamed.WndAction;
import unnamed.WndTask;

public final class NotyCountLogWnd extends BaseWnd2 implements ActionBar.OnNavigationListener, FragmentToggleCallback, OnBackPressCallback {
    public static final int DEFAULT_VALUE;
    public LogPagerAdapter pagerAdapter;
    public MyPagerSlidingTabStrip pagerTitleStrip;
    public TaggedHolder searchController;
    public MyViewPager viewPager;
    /**
     * True shows the tab strip; false hides it and uses list navigation in the action bar, which
     * selectPage then keeps in step with the pager.
     */
    public boolean showPagerTitle;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.noty_count_log_wnd);
        final boolean isMaterialTheme = ThemeUtils.getAttrBoolean(R.attr.MyIsMaterialTheme, this, true);
        // Only when applyTranslucentLayout returns true are insets passed to the ad container and
        // the top view through TransitionHelper.
        if (applyTranslucentLayout(isMaterialTheme, requireView(R.id.toolbar_container), null)) {
            final View ad = requireView(R.id.ad_container);
            final ViewHolder adHolder = new ViewHolder(3, ad, false);
            final View top = requireView(R.id.top);
            TransitionHelper.applyInsets(this, adHolder, new ViewHolder(3, top, true));
        }

        SetSupportActionBar(R.id.toolbar_top);

        showPagerTitle = getResources().getBoolean(R.bool.show_pager_title);
        final ActionBar bar = getSupportActionBar();

        if (null != bar) {
            bar.籦(true);
            // Standard navigation when the tab strip shows titles, list navigation otherwise, so
            // only one page switcher is visible at a time.
            bar.靃(showPagerTitle ? ActionBar.NAVIGATION_MODE_STANDARD : ActionBar.NAVIGATION_MODE_LIST);
        }
        final ActionBar actionBar = getSupportActionBar();
        viewPager = (MyViewPager) findViewById(R.id.pager);
        viewPager.setOffscreenPageLimit(3);
        pagerAdapter = new LogPagerAdapter(this, getSupportFragmentManager(),
                new String[]{ImageUtils.firstPageTitle(this), ImageUtils.secondPageTitle(this), ImageUtils.thirdPageTitle(this)}, 6);
        viewPager.setAdapter(pagerAdapter);
        pagerTitleStrip = (MyPagerSlidingTabStrip) findViewById(R.id.pager_title);
        if (!showPagerTitle) {
            // hide title (use actionbar navigation instead)
            pagerTitleStrip.setVisibility(View.GONE);
        }
        // The strip stays bound to the pager even when it is hidden, so page changes still reach
        // the attached listener.
        pagerTitleStrip.setViewPager(viewPager);
        pagerTitleStrip.setOnPageChangeListener(new PageChangeListener2(this));

        // setup actionbar drop-down box
        if (null != actionBar) {
            // The drop-down uses the same titles array as the pager, so list position i names
            // pager page i.
            final ArrayAdapter adapter = new ArrayAdapter<>(actionBar.getThemedContext(),
                    R.layout.gab_action_spinner_item, pagerAdapter.titles);
            adapter.setDropDownViewResource(R.layout.gab_action_spinner_dropdown_item);
            actionBar.setListNavigationCallbacks(adapter, this);
        }

        final String prefFile = PrefWnd.PREF_NAME;
        // Maps the stored code back to a page: 1 opens page 2, 2 opens page 0, and any other value
        // opens page 1. With no saved value the default of 2 opens page 0.
        final int savedViewType = AppPrefs.get().getInt("ncl_vt", 2);
        switch (savedViewType) {
            case 1:
                viewPager.setCurrentItem(2);
                break;
            case 2:
                viewPager.setCurrentItem(0);
                break;
            default:
                viewPager.setCurrentItem(1);
                break;
        }
        // onOptionsItemSelected later reads both the search bar and the owning window back out of
        // this controller.
        searchController = new TaggedHolder(this, new TaskDispatcher(18, this));

        // The dialog's tag must match the one checked in onDialogResult, which starts enabling the
        // option when the dialog is confirmed.
        if (!PrefWnd.isNotyLogEnabled()) {
            MessageDialog.show(this, "enable_opt", null,
                    getString(R.string.dlg_enable_noty_log_option, getString(R.string.pref_notification_log_title)),
                    getString(android.R.string.ok), getString(android.R.string.cancel));
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        final MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.noty_count_log_wnd, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        // Opening search shows the panel and focuses the field. It then enables the back callback
        // so Back can close the search. It also disables the sliding menu, swiping and tab clicks,
        // so the page cannot change while search is open.
        if (itemId == R.id.menu_search) {
            final SearchBar searchBar = (SearchBar) searchController.holder;
            searchBar.panel.setVisibility(View.VISIBLE);
            final View searchView = searchBar.searchView;
            searchView.requestFocus();
            final NotyCountLogWnd wnd = searchBar.window;
            // If the view is already attached and takes focus, the insets controller call runs at
            // once. Otherwise a listener waits for the attach.
            if (searchView.isAttachedToWindow()) {
                if (searchView.requestFocus()) {
                    new WindowInsetsControllerCompat(wnd.getWindow(), searchView).న();
                }
            } else {
                // show the keyboard once the search view is attached
                searchView.addOnAttachStateChangeListener(new KeyboardOnAttachListener(searchView, searchView, wnd));
            }
            searchBar.matchIndex = Integer.MIN_VALUE;
            final TaggedHolder holder = (TaggedHolder) searchBar.presenter.value;
            ((SearchBackPressCallback) holder.backCallback).setEnabled(true);
            final NotyCountLogWnd owner = (NotyCountLogWnd) ((TaskDispatcher) holder.callback).value;
            owner.setSlidingMenuEnabled(false);
            owner.viewPager.pagingEnabled = false;
            owner.pagerTitleStrip.setTabsClickable(false);
            return true;
        } else if (itemId == R.id.menu_export) {
            ExportToCsvWnd.launch(this, 32);
            return true;
        } else if (itemId == R.id.menu_ignore_apps) {
            final String tag = NotyDontTrackAppsWnd.TAG;
            // The ignored-apps screen is reached only through runAfterUnlock, which receives a
            // WndTask bound to this window.
            DateSizeUtils.runAfterUnlock(this, new WndTask(this, 1));
            return true;
        } else if (itemId == R.id.menu_help) {
            AboutWnd.show(this, 15, -1);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        // Reverse of the onCreate mapping: page 0 stores 2, page 2 stores 1, and page 1 stores 3.
        // For example, leaving on page 2 stores 1, and the next onCreate takes case 1 back to page
        // 2.
        final int pagerIndex = viewPager.getCurrentItem();
        final int viewType;
        switch (pagerIndex) {
            case 0:
                viewType = 2;
                break;
            case 2:
                viewType = 1;
                break;
            default:
                viewType = 3;
                break;
        }
        final String prefFile = PrefWnd.PREF_NAME;
        final PrefStore prefStore = AppPrefs.get();
        final PrefsEditor editor = new PrefsEditor(prefStore);
        editor.putInt(viewType, "ncl_vt");
        // The value is written before the backup request, so the request follows the latest page
        // choice.
        editor.apply();
        MyBackupAgent.requestBackup(this);
        super.onPause();
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        final MenuItem ignoreItem = menu.findItem(R.id.menu_ignore_apps);
        if (ignoreItem != null) {
            // Ignoring apps is offered only while the notification log option is on.
            ignoreItem.setEnabled(PrefWnd.isNotyLogEnabled());
        }
        final MenuItem searchItem = menu.findItem(R.id.menu_search);
        if (searchItem != null) {
            // search only when the search bar is hidden and the second page is shown
            final boolean searchable = ((SearchBar) searchController.holder).panel.getVisibility() != View.VISIBLE
                    && pagerAdapter.currentPosition == 1;
            searchItem.setEnabled(searchable);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onResumeFragments() {
        super.onResumeFragments();

        // load ad on the first resume
        if (1 == GetResumeFragmentsCalledCount()) {
            showAd("/Ad/NotyCountLog");
        }
    }

    @Override
    public final void onPageSelected(final int index) {
        selectPage(index);
    }

    @Override
    public final void enablePaging() {
        // The null check covers calls that arrive before onCreate has assigned the pager.
        final MyViewPager pager = viewPager;
        if (null != pager) {
            pager.pagingEnabled = true;
        }
    }

    @Override
    public final void disablePaging() {
        final MyViewPager pager = viewPager;
        if (null != pager) {
            pager.pagingEnabled = false;
        }
    }

    @Override
    public final String getWndScreenPath() {
        return "/NotyCountLog";
    }

    @Override
    public final boolean matchesFragment(final Fragment frg) {
        return pagerAdapter.isCurrentFragment(frg);
    }

    @Override
    public final int showSideMenuTip(BaseGgFrgActivityHelper helper, final int viewType, final boolean mayRemove) {
        // Any result other than 1 from the base class is returned as is. A result of 1 hands the
        // decision to the current page's fragment with the view type lowered by one; for example,
        // view type 4 reaches the fragment as 3. Fragments of neither base type give 1.
        final int handledType = super.showSideMenuTip(helper, viewType, mayRemove);
        if (handledType != 1) {
            return handledType;
        }
        final Fragment frg = pagerAdapter.currentFragment;
        if (frg instanceof MenuFragmentBase) {
            return ((MenuFragmentBase) frg).getSpanSize(helper, viewType - 1, mayRemove);
        } else if (frg instanceof LazyFragmentBase) {
            return ((LazyFragmentBase) frg).getSpanSize(helper, viewType - 1, mayRemove);
        } else {
            return 1;
        }
    }

    @Override
    public final void onDialogResult(final String tag) {
        // Other tags are ignored. For "enable_opt", a WndAction bound to this window runs after
        // runAfterUnlock.
        if ("enable_opt".equals(tag)) {
            final String prefFile = PrefWnd.PREF_NAME;
            DateSizeUtils.runAfterUnlock(this, new WndAction(9, this));
        }
    }

    /**
     * Keeps the drop-down selection in step with the pager when list navigation is in use; a
     * failure there is swallowed so the page move still happens.
     */
    public final void selectPage(final int index) {
        final ActionBar bar = getSupportActionBar();
        if (!showPagerTitle && null != bar) {
            try {
                bar.ス(index);
            } catch (Exception e) {
            }
        }

        // The pager moves only when the index differs from its current item, so a call made after
        // a page change does not move it again.
        if (index != viewPager.getCurrentItem()) {
            viewPager.moveToPage(index);
        }
    }

    @Override
    public final void onDialogCancel(final String tag) {
    }

    @Override
    public final void setActive(final boolean active) {
    }

    @Override
    public final void inflateSlidingMenu(MenuInflater menuInflater, MenuBuilder menu) {
        menuInflater.inflate(R.menu.sliding_menu, menu);
        // Marks the notification history entry as the current item in the sliding menu.
        menu.findItem(R.id.menu_notification_history).setChecked(true);
    }
}
