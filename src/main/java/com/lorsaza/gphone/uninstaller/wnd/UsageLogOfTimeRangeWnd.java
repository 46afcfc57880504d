/*
 * Shows app usage for a fixed time range on two swipeable pages: the category log, then the usage
 * log. The screen offers no way to change the range once it is open. Begin and end come from the
 * intent, with saved state taking precedence. Both go to the adapter and are formatted into the
 * action bar title and, for ranges spanning several days, a subtitle. The visible page can be
 * remembered across visits, and the activity registers with AdHolder on creation and unregisters
 * on destruction.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.widget.MyPagerSlidingTabStrip;
import com.lorsaza.gphone.uninstaller.widget.MyViewPager;

import java.util.Calendar;

import unnamed.InsetsHolder;
import unnamed.ExtraSpace;
import unnamed.AdHolder;
import unnamed.AppPrefs;
import unnamed.BaseActivity;
import unnamed.DateSizeUtils;
import unnamed.DateUtil;
import unnamed.ActionBarOwner;
import unnamed.ImageUtils;
import unnamed.OnMenuCallback;
import unnamed.PrefsEditor;
import unnamed.StringUtils2;
import unnamed.DetailPagerAdapter;

public final class UsageLogOfTimeRangeWnd extends BaseActivity implements ActionBarOwner, OnMenuCallback {
	public static final String EXTRA_SLIDE = StringUtils2.concatPair(UsageLogOfTimeRangeWnd.class.getName(), ".slp");
	public static final String EXTRA_PAGE = StringUtils2.concatPair(UsageLogOfTimeRangeWnd.class.getName(), ".spo");
	public static final String EXTRA_BEGIN_TIME = StringUtils2.concatPair(UsageLogOfTimeRangeWnd.class.getName(), ".bt");
	public static final String EXTRA_END_TIME = StringUtils2.concatPair(UsageLogOfTimeRangeWnd.class.getName(), ".et");
	public MyViewPager pager;
	public DetailPagerAdapter pagerAdapter;
	public boolean showPagerTitle;
	public boolean rememberViewType;
	public int initialPage;
	public long beginTime;
	public long endTime;

	/**
	 * Setup content.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usage_log_wnd);
		if (ShowTransparentNavigationBar(requireView(R.id.toolbar_container), null))
			m_oAddExtraSpaces.add(new InsetsHolder(new ExtraSpace(requireView(R.id.ad_container), 3, false), new ExtraSpace(requireView(R.id.pager), 3, true)));
		SetSupportActionBar(R.id.toolbar_top);

		// Missing extras leave both bounds at Long.MIN_VALUE.
		beginTime = getIntent().getLongExtra(EXTRA_BEGIN_TIME, Long.MIN_VALUE);
		endTime = getIntent().getLongExtra(EXTRA_END_TIME, Long.MIN_VALUE);
		rememberViewType = getIntent().getBooleanExtra(EXTRA_SLIDE, false);
		// Without EXTRA_PAGE the first page is shown.
		initialPage = getIntent().getIntExtra(EXTRA_PAGE, 0);

		if (null != savedInstanceState) {
			beginTime = savedInstanceState.getLong(EXTRA_BEGIN_TIME, beginTime);
			endTime = savedInstanceState.getLong(EXTRA_END_TIME, endTime);
		}

		showPagerTitle = getResources().getBoolean(R.bool.show_pager_title);

		// setup actionbar
		ActionBar ab = getSupportActionBar();
		if (null != ab) {
			ab.setDisplayHomeAsUpEnabled(true);
			ab.setNavigationMode(showPagerTitle ? ActionBar.NAVIGATION_MODE_STANDARD : ActionBar.NAVIGATION_MODE_LIST);
		}

		// show the selected time range in the actionbar
		ab = getSupportActionBar();
		if (null != ab) {
			String title;
			// When both bounds are whole hours of epoch time, each goes through clearSubHour and the
			// title is that hour range. For example, begin 7200000 and end 14400000 pass this check.
			// Otherwise the exact times are formatted.
			if (0 == beginTime % 3600000L && 0 == endTime % 3600000L) {
				Calendar cal = DateSizeUtils.getCalendar();
				cal.setTimeInMillis(beginTime);
				DateUtil.clearSubHour(cal);
				long begin = cal.getTimeInMillis();
				cal.setTimeInMillis(endTime);
				DateUtil.clearSubHour(cal);
				title = DateUtil.formatDateRange(this, begin, cal.getTimeInMillis(), false);
			} else {
				title = DateSizeUtils.formatTimeRange(this, beginTime, endTime, false);
			}
			ab.setTitle(title);
			// The subtitle appears only when begin and endTime - 1 fall on different days, which
			// treats the end as exclusive: a range ending exactly at the next day's start counts
			// as one day.
			if (DateUtil.dayKey(beginTime) != DateUtil.dayKey(endTime - 1))
				ab.setSubtitle(DateUtils.formatDateRange(this, beginTime, endTime - 1, DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR));
		}
		if (null != pagerAdapter) {
			pagerAdapter.startTime = beginTime;
			pagerAdapter.endTime = endTime;
		}

		ab = getSupportActionBar();
		pager = (MyViewPager) requireView(R.id.pager);
		// With only two pages, a limit of 2 keeps both fragments alive.
		pager.setOffscreenPageLimit(2);
		// Page 0 is the category log and page 1 the usage log; the mappings in onCreate and
		// onPause depend on this order.
		pagerAdapter = new DetailPagerAdapter(this, getSupportFragmentManager(),
				new String[]{ImageUtils.getCategoryLogOpt(this), ImageUtils.getUsageLogOpt(this)});
		pagerAdapter.startTime = beginTime;
		pagerAdapter.endTime = endTime;
		pager.setAdapter(pagerAdapter);

		MyPagerSlidingTabStrip tabs = (MyPagerSlidingTabStrip) requireView(R.id.pager_title);
		if (!showPagerTitle) {
			tabs.setVisibility(View.GONE);
		}
		tabs.setViewPager(pager);
		tabs.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectPage(position);
			}
		});

		if (null != ab) {
			ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(ab.getThemedContext(), R.layout.gab_action_spinner_item, pagerAdapter.titles);
			spinnerArrayAdapter.setDropDownViewResource(R.layout.gab_action_spinner_dropdown_item);
			ab.setListNavigationCallbacks(spinnerArrayAdapter, this);
		}

		// A stored 1 opens page 1; anything else, including the default 3, opens page 0. onPause
		// stores page 1 as 1 and every other page as 3, so page 0 round-trips through 3.
		if (rememberViewType) {
			int vt = AppPrefs.getPrefs().getInt("ulotr_vt", 3);
			switch (vt) {
				case 1:
					vt = 1;
					break;

				default:
					vt = 0;
					break;

			}
			pager.setCurrentItem(vt);
		} else {
			pager.setCurrentItem(initialPage);
		}

		// Paired with the unregister in onDestroy.
		AdHolder.getInstance().register(this);
	}

	@Override
	public final void onDestroy() {
		AdHolder.getInstance().unregister(this);
		super.onDestroy();
	}

	@Override
	public final void onPause() {
		if (rememberViewType) {
			int which = pager.getCurrentItem();
			int uvt;
			switch (which) {
				case 1:
					uvt = 1;
					break;

				default:
					uvt = 3;
					break;

			}

			PrefsEditor editor = new PrefsEditor(AppPrefs.getPrefs());
			editor.putInt(uvt, "ulotr_vt");
			editor.apply();
			// A backup is requested after each save so the stored page is included.
			MyBackupAgent.notifyDataChanged(this);
		}
		super.onPause();
	}

	@Override
	public final void onResumeFragments() {
		super.onResumeFragments();
		// Only the first fragment resume sets the ad path and posts the deferred ad.
		if (GetResumeFragmentsCalledCount() == 1) {
			showAd("/Ad/UsageLog/TimeRange");
			AdHolder.postDeferred(this);
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These saved bounds override the intent extras in onCreate, so a recreated activity keeps
		// the same range.
		outState.putLong(EXTRA_BEGIN_TIME, beginTime);
		outState.putLong(EXTRA_END_TIME, endTime);
	}

	@Override
	public final boolean onNavigationItemSelected(int position, long itemId) {
		selectPage(position);
		return true;
	}

	public final String getAnalyticsPath() {
		return "/UsageLog/TimeRange";
	}

	public final void onAdEligibilityChanged(boolean eligible) {
	}

	public final void onOpened() {
		if (null != pager) {
			pager.pagingEnabled = true;
		}
	}

	public final void onClosed() {
		if (null != pager) {
			pager.pagingEnabled = false;
		}
	}

	@Override
	public final void setActive(boolean active) {
	}

	@Override
	public final void onPageSelected(int position) {
		selectPage(position);
	}

	public final void selectPage(int position) {
		ActionBar ab = getSupportActionBar();
		if (!showPagerTitle && null != ab) {
			try {
				// When tabs are hidden, the spinner is kept in step with the page, and exceptions
				// from this call are ignored.
				ab.setSelectedNavigationItem(position);
			} catch (Exception e) {
			}
		}
		if (position != pager.getCurrentItem())
			pager.setCurrentItem(position);
	}

	@Override
	public final boolean matchesFragment(Fragment fragment) {
		return pagerAdapter.containsFragment(fragment);
	}
}
