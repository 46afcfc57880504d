/*
 * Shows one day's usage log as two swipeable pages, switched either by a tab strip or by an
 * action-bar drop-down list, depending on the show_pager_title resource. The day comes from intent
 * extras, or from saved state after recreation, and updateDate pushes a new day into the title,
 * the adapter and any page fragments that already exist. When the screen was opened through
 * startForDate, the visible page is remembered in preferences under "pclod_vt" on pause and
 * restored on the next launch; otherwise the EXTRA_TAB extra picks the first page. selectTab keeps
 * the drop-down selection and the pager in step.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.widget.MyPagerSlidingTabStrip;
import com.lorsaza.gphone.uninstaller.widget.MyViewPager;

import unnamed.ActivityCallback;
import unnamed.ActivityLogFragment;
import unnamed.AdHolder;
import unnamed.AppPrefs;
import unnamed.AutoEmailUtils;
import unnamed.BaseActivity;
import unnamed.BaseGgFrgActivityHelper;
import unnamed.DashboardNav;
import unnamed.DateSizeUtils;
import unnamed.DayPageListener;
import unnamed.DayPagerAdapter;
import unnamed.DayUsageFrg;
import unnamed.FragmentToggleCallback;
import unnamed.ImageUtils;
import unnamed.LazyFragmentBase;
import unnamed.LoadingHost;
import unnamed.MenuFragmentBase;
import unnamed.ModeDispatcher;
import unnamed.MoreButtonClickListener;
import unnamed.OnMenuCallback;
import unnamed.PrefStore;
import unnamed.PrefsEditor;
import unnamed.StringUtils2;
import unnamed.TransitionHelper;
import unnamed.UsageFragmentHelper;
import unnamed.ViewHolder;

/** Shows the usage log of a single day in two tabs. */
public final class CheckyLogOfDayWnd extends BaseActivity implements
		ActionBar.OnNavigationListener, FragmentToggleCallback,
		OnMenuCallback, LoadingHost, ActivityCallback {
	/**
	 * Extra keys are the class name plus a short suffix, so they cannot collide with keys of other
	 * screens.
	 */
	public static final String EXTRA_OPEN_BY_DATE = StringUtils2.appendSuffix(
			CheckyLogOfDayWnd.class.getName(), ".slp");
	public static final String EXTRA_TAB = StringUtils2.appendSuffix(
			CheckyLogOfDayWnd.class.getName(), ".spo");
	public static final String EXTRA_DATE = StringUtils2.appendSuffix(
			CheckyLogOfDayWnd.class.getName(), ".t");

	public MyViewPager pager;
	public DayPagerAdapter pagerAdapter;
	public boolean showPagerTitle;
	public long selectedDate;
	public boolean openedByDate;
	public int initialTab;

	/**
	 * Sets EXTRA_OPEN_BY_DATE but no EXTRA_TAB, so the opening page is taken from the remembered
	 * preference rather than from the intent.
	 */
	public static void startForDate(FragmentActivity from, long date) {
		Intent wnd = new Intent(from, CheckyLogOfDayWnd.class);
		wnd.putExtra(EXTRA_DATE, date);
		wnd.putExtra(EXTRA_OPEN_BY_DATE, true);
		from.startActivity(wnd);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usage_log_wnd);
		// Only when the transparent navigation bar is applied are the ad container and the pager
		// handed to TransitionHelper.
		if (ShowTransparentNavigationBar(requireView(R.id.toolbar_container), null)) {
			ViewHolder adHolder = new ViewHolder(3, requireView(R.id.ad_container), false);
			TransitionHelper.apply(this, adHolder, new ViewHolder(3, requireView(R.id.pager), true));
		}

		SetSupportActionBar(R.id.toolbar_top);
		final Intent intent = getIntent();
		// Long.MIN_VALUE marks a launch without a date extra.
		selectedDate = intent.getLongExtra(EXTRA_DATE, Long.MIN_VALUE);
		openedByDate = getIntent().getBooleanExtra(EXTRA_OPEN_BY_DATE, false);
		initialTab = getIntent().getIntExtra(EXTRA_TAB, 0);

		if (null != savedInstanceState) {
			// A date saved in onSaveInstanceState wins over the intent's, so a day picked later
			// survives recreation.
			selectedDate = savedInstanceState.getLong(EXTRA_DATE, selectedDate);
		}
		showPagerTitle = getResources().getBoolean(R.bool.show_pager_title);
		// setup action bar for tabs
		final ActionBar supportActionBar = getSupportActionBar();
		if (null != supportActionBar) {
			supportActionBar.籦(true);
			View titleTextView = AutoEmailUtils.findActionBarTitle(this);
			if (null != titleTextView) {
				titleTextView.setOnClickListener(new MoreButtonClickListener(4, this));
			}
			supportActionBar.靃(!showPagerTitle ? 1 : 0);
		}

		// pagerAdapter is still null here, so this call only sets the title; the adapter gets the
		// date directly further down.
		updateDate(selectedDate);

		final ActionBar supportActionBar2 = getSupportActionBar();
		pager = (MyViewPager) requireView(R.id.pager);
		// A limit of 2 keeps both pages alive while the other one is shown.
		pager.setOffscreenPageLimit(2);
		pagerAdapter = new DayPagerAdapter(this, getSupportFragmentManager(),
				new String[]{ImageUtils.getCheckyLogOpt1(this),
						ImageUtils.getCheckyLogOpt(this)}, 0);
		pagerAdapter.date = selectedDate;
		pager.setAdapter(pagerAdapter);

		MyPagerSlidingTabStrip pagerTitleStrip = (MyPagerSlidingTabStrip) requireView(R.id.pager_title);
		if (!showPagerTitle) {
			pagerTitleStrip.setVisibility(View.GONE);
		}
		pagerTitleStrip.setViewPager(pager);
		pagerTitleStrip.setOnPageChangeListener(new DayPageListener(this));

		if (null != supportActionBar2) {
			ArrayAdapter<String> adapter = new ArrayAdapter<>(
					supportActionBar2.getThemedContext(),
					R.layout.gab_action_spinner_item, pagerAdapter.titles);
			adapter.setDropDownViewResource(
					R.layout.gab_action_spinner_dropdown_item);
			// This activity receives the list-navigation selections, which are forwarded to
			// selectTab through onTabSelected.
			supportActionBar2.setListNavigationCallbacks(adapter, this);// select correct position later
		}
		if (openedByDate) {
			// Stored value 2 opens page 1; any other value, including the default 1, opens page 0.
			int lastTab = AppPrefs.getPrefs().getInt("pclod_vt", 1);
			pager.setCurrentItem(2 != lastTab ? 0 : 1);
		} else {
			// Without an EXTRA_TAB extra this falls back to page 0.
			pager.setCurrentItem(initialTab);
		}
		DashboardNav.showMenu(this, new ModeDispatcher(7, this));

		AdHolder.getInstance().register(this);
		UsageFragmentHelper.showUsageFragment(this, true, false);
	}

	@Override
	public void enablePagerSwipe() {
		// pager is null until onCreate has assigned it, so the check guards calls made before
		// that.
		MyViewPager viewPager = pager;
		if (null != viewPager) {
			viewPager.swipeEnabled = true;
		}
	}

	@Override
	public void disablePagerSwipe() {
		MyViewPager viewPager = pager;
		if (null != viewPager) {
			viewPager.swipeEnabled = false;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.checky_log_of_date_wnd, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		// Pairs with the register call in onCreate.
		AdHolder.getInstance().unregister(this);
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_date) {
			DashboardNav.showDatePicker(this, selectedDate);
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onPause() {
		if (openedByDate) {
			// Page 1 is stored as 2 and page 0 as 1, which is the encoding read back in onCreate.
			int tab = 1 == pager.getCurrentItem() ? 2 : 1;
			PrefStore prefs = AppPrefs.getPrefs();
			PrefsEditor editor = new PrefsEditor(prefs);
			editor.putInt(tab, "pclod_vt");
			editor.apply();
			MyBackupAgent.flushBackup(this);// backup it
		}
		super.onPause();
	}

	@Override
	public void onResumeFragments() {
		super.onResumeFragments();
		// Runs only when the reported count is 1, so later resumes do not show the ad again.
		if (1 == GetResumeFragmentsCalledCount()) {
			showAd("/Ad/CheckyLog/Date");
			AdHolder.markResumed(this);
		}
	}

	@Override
	public void onAppForegroundChanged(boolean appForegrounded) {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Read back in onCreate to restore the day.
		outState.putLong(EXTRA_DATE, selectedDate);
	}

	@Override
	public void onTabSelected(int tab) {
		selectTab(tab);
	}

	/**
	 * Sets the title to the formatted day, then, once the adapter exists, stores the date there
	 * and passes it to each page fragment found by its tag. Pages whose tag is null or that have
	 * no fragment yet are skipped; ActivityLogFragment gets setTargetTime and DayUsageFrg gets
	 * setDate.
	 */
	public void updateDate(long date) {
		selectedDate = date;
		final ActionBar supportActionBar = getSupportActionBar();
		if (null != supportActionBar) {
			supportActionBar.鼘(DateSizeUtils.getDateFormat()
					.format(selectedDate));
		}
		if (null != pagerAdapter) {
			pagerAdapter.date = date;
			FragmentManager manager = pagerAdapter.fragmentManager;
			int count = pagerAdapter.titles.length;
			for (int i = 0; i < count; i++) {
				String tag = pagerAdapter.getFragmentTag(i);
				if (null != tag) {
					Fragment frg = manager.findFragmentByTag(tag);
					if (null != frg) {
						if (frg instanceof ActivityLogFragment) {
							((ActivityLogFragment) frg).setTargetTime(date);
						} else if (frg instanceof DayUsageFrg) {
							((DayUsageFrg) frg).setDate(date);
						}
					}
				}
			}
		}
	}

	@Override
	public String getScreenPath() {
		return "/CheckyLog/Date";
	}

	@Override
	public boolean matchesFragment(Fragment frag) {
		return pagerAdapter.containsFragment(frag);
	}

	@Override
	public int showSideMenuTip(BaseGgFrgActivityHelper frgManager, int defRes, boolean fullRow) {
		// Delegates to whichever page is current; any other fragment type, or none, yields 1.
		Fragment frg = pagerAdapter.currentFragment;
		if (frg instanceof MenuFragmentBase) {
			return ((MenuFragmentBase) frg)
					.getSpanSize(frgManager, defRes, fullRow);
		} else if (frg instanceof LazyFragmentBase) {
			return ((LazyFragmentBase) frg)
					.getActionForItem(frgManager, defRes, fullRow);
		} else {
			return 1;
		}
	}

	@Override
	public void setActive(boolean active) {
	}

	public void selectTab(int tab) {
		final ActionBar supportActionBar = getSupportActionBar();
		// The drop-down is updated only when it is the visible navigation; exceptions from it are
		// ignored so the pager still moves.
		if (!showPagerTitle && null != supportActionBar) {
			try {
				supportActionBar.ス(tab);
			} catch (Exception ignored) {
			}
		}
		// The pager moves only when the page differs, which stops a page-change callback from
		// selecting the same page again.
		if (tab != pager.getCurrentItem()) {
			pager.selectItem(tab);
		}
	}
}
