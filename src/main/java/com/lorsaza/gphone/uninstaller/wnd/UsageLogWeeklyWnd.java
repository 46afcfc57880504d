/*
 * A one-page pager window for the weekly usage log. onCreate sets the title, and an ad is shown
 * only on the first resume of its fragments. Paging is locked and unlocked by switching the
 * pager's slideDisabled flag. The view type is stored under "ul_wl_vt" in the app preferences,
 * with a default of 2. Each write is applied and then reported to the backup agent. The adapter
 * has one tab, and the menu marks the weekly entry as checked.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.R;

import unnamed.AppPrefs;
import unnamed.ImageUtils;
import unnamed.OnBackPressCallback;
import unnamed.PagerWndBase;
import unnamed.PrefStore;
import unnamed.PrefsEditor;
import unnamed.TabPagerAdapter;

public final class UsageLogWeeklyWnd extends PagerWndBase implements OnBackPressCallback {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.襶(getString(R.string.weekly));
        }
    }

    @Override
    public final void onResumeFragments() {
        super.onResumeFragments();
        // Only the first resume shows the ad, so later resumes of the same window do not show it
        // again.
        if (1 == GetResumeFragmentsCalledCount()) {
            showAd("/Ad/UsageLogWeekly");
        }
    }

    @Override
    public final void lockPaging() {
        // pager may still be null if paging is locked before the pager exists; the call is then
        // ignored.
        if (null != pager) {
            pager.slideDisabled = true;
        }
    }

    @Override
    public final void unlockPaging() {
        if (null != pager) {
            pager.slideDisabled = false;
        }
    }

    @Override
    public final String getScreenPath() {
        return "/UsageLogWeekly";
    }

    @Override
    public final int getPageCount() {
        return 1;
    }

    @Override
    public final int getViewType() {
        // makes sure PrefWnd is initialized
        String tag = PrefWnd.TAG;
        return AppPrefs.getPrefs().getInt("ul_wl_vt", 2);
    }

    @Override
    public final void setViewType(int type) {
        // makes sure PrefWnd is initialized
        String tag = PrefWnd.TAG;
        PrefStore prefs = AppPrefs.getPrefs();
        PrefsEditor editor = new PrefsEditor(prefs);
        // putInt takes the value before the key.
        editor.putInt(type, "ul_wl_vt");
        editor.apply();
        // The backup agent is notified after apply, so the new view type is included in the next
        // backup.
        MyBackupAgent.notifyDataChanged(this);
    }

    @Override
    public final TabPagerAdapter createPagerAdapter() {
        Activity hostActivity = this;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        String[] strArr = new String[1];
        // The single title comes from ImageUtils, and the adapter receives the fixed type 2.
        int type = 2;
        Context context = hostActivity;
        String pageTitle = ImageUtils.getCheckyLogOpt1(context);
        strArr[0] = pageTitle;
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(hostActivity, supportFragmentManager, strArr, type);
        return tabPagerAdapter;
    }

    @Override
    public final void onCreateMenu(MenuInflater inflater, MenuBuilder menu) {
        inflater.inflate(R.menu.sliding_menu, menu);
        // The sliding menu is shared, so the weekly entry is checked here to mark this screen as
        // the current one.
        MenuItem weeklyLogItem = menu.findItem(R.id.menu_usage_history_weekly);
        weeklyLogItem.setChecked(true);
    }
}
