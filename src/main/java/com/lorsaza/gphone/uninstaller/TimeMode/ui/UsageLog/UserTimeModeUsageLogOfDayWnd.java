/*
 * Shows one day's usage log for a time mode as a four-page pager inside an activity. onCreate
 * reads the mode key "m" and the day timestamp "t" from the intent and closes the activity if no
 * config matches the key. It then turns that weekday's schedule windows into absolute start and
 * end times on the timestamp's date. A bool resource chooses how pages are picked: either a
 * visible tab strip or an action-bar list spinner. selectPage keeps the spinner and the pager in
 * step, and the last viewed page is saved under "utmod_vt" in onPause and restored in onCreate.
 */
package com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.widget.MyPagerSlidingTabStrip;
import com.lorsaza.gphone.uninstaller.widget.MyViewPager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.ImageUtils;
import unnamed.FragmentToggleCallback;
import unnamed.OnMenuCallback;
import unnamed.ViewHolder;
import unnamed.AdHolder;
import unnamed.PrefStore;
import unnamed.PrefsEditor;
import unnamed.DateSizeUtils;
import unnamed.LaunchHelper;
import unnamed.TimeWindow;
import unnamed.AppPrefs;
import unnamed.WeekdayMapper;
import unnamed.DayPagerAdapter;
import unnamed.SpacingHelper;
import unnamed.UiCoroutineLambda;
import unnamed.TransitionHelper;
import unnamed.ActionCallback;
import unnamed.LazyValue;
import unnamed.TimeModeConfig;
import unnamed.LoadingHost;
import unnamed.BoolArrays;
import unnamed.BaseActivity;
import unnamed.PageChangeListener;

public final class UserTimeModeUsageLogOfDayWnd extends BaseActivity implements ActionBar.OnNavigationListener, FragmentToggleCallback, LoadingHost, OnMenuCallback {
    /**
     * getPagerView casts this lazily resolved value to MyViewPager, so every pager access goes
     * through that method.
     */
    public final LazyValue pagerLazy = ImageUtils.createStrategy(3, new ActionCallback(2, this));
    public DayPagerAdapter pagerAdapter;
    public boolean showPagerTitle;
    public long timestamp;
    public long dayKey;
    /**
     * startTimes and endTimes are parallel arrays with one entry per schedule window in schedule
     * order, so index i of each gives the same window; they are only set in onCreate.
     */
    public long[] startTimes;
    public long[] endTimes;

    public static final int defaultTab = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usage_log_wnd);

        // A SpacingHelper pairing the ad container with the pager is added only when this call
        // returns true, and only if m_oAddExtraSpaces does not already hold one.
        if (ShowTransparentNavigationBar(requireView(R.id.toolbar_container), null)) {
            final var adContainer = requireView(R.id.ad_container);
            final var adHolder = new ViewHolder(3, adContainer, false);
            TransitionHelper[] holders = { new ViewHolder(3, requireView(R.id.pager), true) };
            SpacingHelper space = null;
            for (var helper: m_oAddExtraSpaces) {
                if (helper instanceof SpacingHelper) {
                    space = (SpacingHelper) helper;
                    break;
                }
            }
            if (space == null) {
                m_oAddExtraSpaces.add(new SpacingHelper(adHolder, holders));
            }
        }
        SetSupportActionBar(R.id.toolbar_top);

        final var intent = getIntent();
        long nDay = 0;
        dayKey = intent.getLongExtra("m", 0);
        final var cfg = (TimeModeConfig) WeekdayMapper.findConfig(dayKey);
        // An unknown mode key ends the activity here, after the toolbar is set but before any
        // pager setup, so pagerAdapter stays null.
        if (cfg == null) {
            finish();
            return;
        }
        timestamp = intent.getLongExtra("t", 0);
        long nTimestamp = timestamp;
        Calendar cal = DateSizeUtils.newCalendar();
        cal.setTimeInMillis(nTimestamp);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting one gives a 0 to 6 index with
        // Sunday as 0.
        final List<TimeWindow> schedule = cfg.getList(cal.get(Calendar.DAY_OF_WEEK) - 1);
        final ArrayList<Long> startTimesList = new java.util.ArrayList<>();
        final ArrayList<Long> endTimesList = new java.util.ArrayList<>();

        // Each window's start and end time of day are placed onto the date of timestamp. For
        // example, a window from 09:00 to 17:00 becomes those two moments on the displayed day.
        for (final var time: schedule) {
            long nTimestamp2 = timestamp;
            startTimesList.add(TimeWindow.atTimeOfDay((long)time.startMillis, nTimestamp2, cal));
            nTimestamp2 = timestamp;
            endTimesList.add(TimeWindow.atTimeOfDay((long)time.endMillis, nTimestamp2, cal));
        }

        startTimes = BoolArrays.toLongArray(startTimesList);
        endTimes = BoolArrays.toLongArray(endTimesList);

        showPagerTitle = getResources().getBoolean(R.bool.show_pager_title);
        final var actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            var subtime = (CharSequence) DateSizeUtils.getDateFormat().format(timestamp);
            actionBar.setSubtitle(subtime);
            String title = cfg.getName();
            actionBar.setTitle(title);
            // Mode 0 is standard navigation and mode 1 is list navigation, so the spinner appears
            // only when the tab strip is hidden.
            actionBar.setNavigationMode(showPagerTitle ? 0 : 1);
        }

        // With four pages, a limit of 4 keeps every page alive while the user switches between
        // them.
        getPagerView().setOffscreenPageLimit(4);
        var screenMgr = this.getSupportFragmentManager();
        String[] titles = new String[]{ getString(R.string.mode), ImageUtils.getCheckyLogOpt1(this), ImageUtils.getCheckyLogOpt(this), ImageUtils.getUsageLogOpt(this) };
        pagerAdapter = new DayPagerAdapter(this, screenMgr, titles, 9);
        getPagerView().setAdapter(((DayPagerAdapter)pagerAdapter));

        MyPagerSlidingTabStrip tabsStrip = (MyPagerSlidingTabStrip) requireView(R.id.pager_title);
        // The strip is still bound to the pager below even when hidden, so its page-change
        // listener keeps firing.
        if (!showPagerTitle) {
            tabsStrip.setVisibility(View.GONE);
        }

        tabsStrip.setViewPager(getPagerView());
        tabsStrip.setOnPageChangeListener(new PageChangeListener(this));
        final var actionBar2 = getSupportActionBar();
        if (actionBar2 != null) {
            final var spAdt = new ArrayAdapter(
                actionBar2.getThemedContext(),
                R.layout.gab_action_spinner_item,
                ((DayPagerAdapter)pagerAdapter).titles);
            spAdt.setDropDownViewResource(R.layout.gab_action_spinner_dropdown_item);
            actionBar2.setListNavigationCallbacks(spAdt, (ActionBar.OnNavigationListener)this);
        }
        // The stored code maps to a page: 1 to page 3, 2 to page 1, 3 to page 2, and 8 to page 0.
        // A missing or unknown value opens page 2.
        switch (AppPrefs.getStore().getInt("utmod_vt", 3)) {
            case 1:
                nDay = 3L;
                break;
            case 2:
                nDay = 1L;
                break;
            case 3:
                nDay = 2L;
                break;
            case 8:
                nDay = 0L;
                break;
            default:
                nDay = 2L;
        }
        getPagerView().setCurrentItem((int)nDay);
        LaunchHelper.launch(this, new UiCoroutineLambda(this, null, 28));
    }

    @Override
    public void onDestroy() {
        AdHolder.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        int idx = getPagerView().getCurrentItem();
        // This is the inverse of the mapping in onCreate, so a round trip restores the same page.
        // For example, page 1 is saved as 2, and 2 later reopens page 1.
        int lastViewedUsageTabIndex = switch (idx) {
            case 0 -> 8;
            case 1 -> 2;
            case 2 -> 3;
            case 3 -> 1;
            default -> 3;
        };
        PrefStore store = AppPrefs.getStore();
        PrefsEditor editor = new PrefsEditor(store);
        editor.putInt(lastViewedUsageTabIndex, "utmod_vt");
        editor.apply();
        // The backup request comes after the preference write, so it covers the new value.
        MyBackupAgent.requestBackup(this);
        super.onPause();
    }

    /**
     * Both pager selection and spinner callbacks end up in selectPage.
     */
    @Override
    public void onPageSelected(int index) {
        selectPage(index);
    }

    public final MyViewPager getPagerView() {
        return (MyViewPager)pagerLazy.getValue();
    }

    @Override
    public String getScreenName() {
        return "/UserTimeModeLogOfDay";
    }

    @Override
    public void onActiveChanged(boolean flag) {
        // Only a true value registers; onDestroy unregisters unconditionally.
        if (flag) { AdHolder.getInstance().register(this); }
    }

    @Override
    public void enableSwipe() {
        getPagerView().swipeEnabled = true;
    }

    @Override
    public boolean matchesFragment(Fragment fragment) {
        // This returns false while no adapter exists, as when onCreate finished early on a missing
        // config.
        var adapter = pagerAdapter;
        if (adapter != null) {
            return adapter.matches(fragment);
        }
        return false;
    }

    public void selectPage(int nPage) {
        // In list mode the spinner selection is kept in step with the page; any exception from the
        // action bar is ignored.
        if (!showPagerTitle) {
            try {
                ActionBar actionBar = getSupportActionBar();
                if (actionBar != null) actionBar.setSelectedNavigationItem(nPage);
            } catch (Exception e) {}
        }
        // The pager is switched only when it is not already on the page, so a call coming from the
        // pager's own selection does not switch it again.
        if (nPage != getPagerView().getCurrentItem()) {
            getPagerView().switchToPage(nPage);
        }
    }

    @Override
    public void disableSwipe() {
        getPagerView().swipeEnabled = false;
    }

    @Override
    public void onSwipeStateChanged() {
    }

    @Override
    public void setMenuActive(boolean active) {
    }
}
