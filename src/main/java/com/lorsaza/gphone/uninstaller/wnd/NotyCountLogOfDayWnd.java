/*
 * Shows the notification-count and usage logs for one day across three pager pages. The day starts
 * from an intent extra and is restored from saved state when recreated. setDate shows it as the
 * action-bar title and pushes it to every page fragment that already exists. Which page opens
 * first comes either from a stored preference, which is updated on pause, or from an intent extra.
 * The options menu opens a date picker or the guide helper created at the end of onCreate.
 * getSpanSize forwards layout span queries to whichever page fragment is current.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.widget.MyPagerSlidingTabStrip;
import com.lorsaza.gphone.uninstaller.widget.MyViewPager;

import unnamed.LazyFragmentBase;
import unnamed.ImageUtils;
import unnamed.FragmentToggleCallback;
import unnamed.StringUtils2;
import unnamed.OnMenuCallback;
import unnamed.ViewHolder;
import unnamed.AdHolder;
import unnamed.PrefsEditor;
import unnamed.DateSizeUtils;
import unnamed.AppPrefs;
import unnamed.ActivityLogFragment;
import unnamed.MoreButtonClickListener;
import unnamed.DayUsageFrg;
import unnamed.DashboardNav;
import unnamed.ReloadableFragment;
import unnamed.DatePagerAdapter;
import unnamed.ActivityCallback;
import unnamed.MenuFragmentBase;
import unnamed.TransitionHelper;
import unnamed.UsageHistoryUtil;
import unnamed.ResolvedFlags;
import unnamed.LoadingHost;
import unnamed.BaseGgFrgActivityHelper;
import unnamed.BaseActivity;
import unnamed.AutoEmailUtils;
import unnamed.DayPageChangeListener;

public final class NotyCountLogOfDayWnd extends BaseActivity implements
		ActionBar.OnNavigationListener, FragmentToggleCallback,
		OnMenuCallback, LoadingHost, ActivityCallback
{
	public static final String USE_PREF_PAGE_EXTRA;
	public static final String START_PAGE_EXTRA;
	public static final String TIME_EXTRA;
	public MyViewPager pager;
	public DatePagerAdapter pagerAdapter;
	public BaseGgFrgActivityHelper guide;
	public boolean usePrefPage;
	public long date;
	public int startPage;
	public boolean showPagerTitle;

	static {
		final String name = NotyCountLogOfDayWnd.class.getName();
		USE_PREF_PAGE_EXTRA = StringUtils2.appendSuffix(name, ".slp");
		START_PAGE_EXTRA = StringUtils2.appendSuffix(name, ".spo");
		TIME_EXTRA = StringUtils2.appendSuffix(name, ".t");
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.noty_count_log_wnd);
		if (ShowTransparentNavigationBar(requireView(R.id.toolbar_container), null)) {
			final ViewHolder adh = new ViewHolder(3, requireView(R.id.ad_container), false);
			TransitionHelper.setupAdLayout(this, adh, new ViewHolder(3, requireView(R.id.pager), true));
		}
		SetSupportActionBar(R.id.toolbar_top);
		// Defaults to Long.MIN_VALUE when the caller passes no time.
		date = getIntent().getLongExtra(TIME_EXTRA, Long.MIN_VALUE);
		usePrefPage = getIntent().getBooleanExtra(USE_PREF_PAGE_EXTRA, false);
		startPage = getIntent().getIntExtra(START_PAGE_EXTRA, 0);
		// A saved date wins over the intent's date, and onSaveInstanceState stores it under the
		// same key.
		if (null != savedInstanceState) {
			date = savedInstanceState.getLong(TIME_EXTRA, date);
		}
		showPagerTitle = getResources().getBoolean(R.bool.show_pager_title);

		final ActionBar actionBar = getSupportActionBar();
		if (null != actionBar) {
			actionBar.籦(true);
			final View titleView = AutoEmailUtils.findActionBarTitle(this);
			if (null != titleView) {
				titleView.setOnClickListener(new MoreButtonClickListener(6, this));
			}
			// Passes 1 when the tab strip is hidden and 0 otherwise, as selectPage relies on
			// below.
			actionBar.靃(!showPagerTitle ? 1 : 0);
		}
		// pagerAdapter is still null here, so this call only sets the title and skips the fragment
		// loop; the adapter gets the date directly once it is built.
		setDate(date);
		final ActionBar controlsBar = getSupportActionBar();

		pager = findViewById(R.id.pager);
		// With three pages, a limit of 3 keeps every page alive.
		pager.setOffscreenPageLimit(3);
		// The three titles become the pager pages and the spinner entries, in this order.
		pagerAdapter = new DatePagerAdapter(this,
				getSupportFragmentManager(), new String [] {
				ImageUtils.getCheckyLogOpt1(this),
				ImageUtils.getCheckyLogOpt(this),
				ImageUtils.getUsageLogOpt(this)},
				1);
		pagerAdapter.date = date;
		pager.setAdapter(pagerAdapter);
		final MyPagerSlidingTabStrip tabs = findViewById(R.id.pager_title);
		if (!showPagerTitle) {
			tabs.setVisibility(View.GONE);
		}
		tabs.setViewPager(pager);
		tabs.setOnPageChangeListener(new DayPageChangeListener(this));

		if (null != controlsBar) {
			final Context ctx = controlsBar.getThemedContext();
			final ArrayAdapter<String> adapter = new ArrayAdapter<>(ctx,
					R.layout.gab_action_spinner_item, pagerAdapter.titles);
			adapter.setDropDownViewResource(R.layout.gab_action_spinner_dropdown_item);
			controlsBar.setListNavigationCallbacks(adapter, this);
		}

		// With the preference, stored 3 opens page 1, stored 1 opens page 2, and anything else
		// opens page 0. The default 3 therefore opens page 1. onPause writes the reverse mapping.
		if (usePrefPage) {
			final int pageType = AppPrefs.getStore().getInt("nclod_vt", 3);
			int page = 0;
			if (pageType == 3) {
				page = 1;
			} else if (pageType == 1) {
				page = 2;
			}
			pager.setCurrentItem(page);
		} else {
			// Without the preference, the intent's start page is used, or page 0 when the extra is
			// missing.
			pager.setCurrentItem(startPage);
		}

		AdHolder.getInstance().attachActivity(this);
		DashboardNav.addFragmentListener(this, new ResolvedFlags(16, this));
		// Keeps the helper that the guide menu item reloads.
		guide = UsageHistoryUtil.showUsageFragment(this, true, false);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		InflateMenu(R.menu.usage_log_of_date_wnd, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		AdHolder.getInstance().unregister(this);
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final int id = item.getItemId();
		if (id == R.id.menu_date) {
			// The picker starts at the day currently shown.
			DashboardNav.showDatePicker(this, date);
			return true;
		} else if (id == R.id.menu_func_guide) {
			guide.load(true);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		// Only saved when the page came from the preference, so a page forced by the intent does
		// not overwrite it.
		if (usePrefPage) {
			final int pageType;
			// Page 1 is stored as 3, page 2 as 1, and page 0 as 2, so the next read in onCreate
			// reopens the same page.
			switch (pager.getCurrentItem()) {
				case 1:
					pageType = 3;
					break;

				case 2:
					pageType = 1;
					break;

				default:
					pageType = 2;
					break;
			}
			final PrefsEditor editor = new PrefsEditor(AppPrefs.getStore());
			editor.put(pageType, "nclod_vt");
			editor.apply();
			// Asks for a backup after the preference change.
			MyBackupAgent.requestBackup(this);
		}
		super.onPause();
	}

	@Override
	public void onResumeFragments() {
		super.onResumeFragments();
		// Only the first call tracks the screen and loads the ad.
		if (GetResumeFragmentsCalledCount() == 1) {
			trackScreen("/Ad/NotyCountLog/Date");
			AdHolder.loadAd(this);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putLong(TIME_EXTRA, date);
	}

	@Override
	public String getScreenPath() {
		return "/NotyCountLog/Date";
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
	}

	@Override
	public void onPageSelected(int position) {
		selectPage(position);
	}

	/**
	 * Syncs the action-bar selection when the tabs are hidden. It scrolls the pager only when it
	 * is not already on that position.
	 */
	public void selectPage(final int position) {
		final ActionBar controlsBar = getSupportActionBar();
		if (!showPagerTitle && null != controlsBar) {
			try {
				controlsBar.ス(position);
			} catch (Exception e) {
				// ignored; the pager is still moved below
			}
		}
		if (position != pager.getCurrentItem()) {
			pager.scrollToPage(position);
		}
	}

	/**
	 * Sets the date on the adapter before touching fragments. Pages whose tag is null, or whose
	 * fragment is not found, are skipped. The checks run in order, so a fragment matching more
	 * than one type is handled by the first match. A reloadable fragment with no arguments bundle
	 * is not updated or reloaded.
	 */
	public void setDate(final long date) {
		this.date = date;

		final ActionBar actionBar = getSupportActionBar();
		if (null != actionBar) {
			actionBar.鼘(DateSizeUtils.getDateFormat().format(this.date));
		}
		if (null != pagerAdapter) {
			pagerAdapter.date = date;
			final FragmentManager manager = pagerAdapter.fragmentManager;
			final int count = pagerAdapter.titles.length;
			// Loops over the title count, which is the number of pager pages.
			for (int i = 0; i < count; ++i) {
				final String tag = pagerAdapter.getFragmentTag(i);
				if (null == tag) {
					continue;
				}
				final Fragment fragment = manager.findFragmentByTag(tag);
				if (null == fragment) {
					continue;
				}
				if (fragment instanceof DayUsageFrg) {
					((DayUsageFrg)fragment).setDate(date);
				} else if (fragment instanceof ActivityLogFragment) {
					((ActivityLogFragment)fragment).setTargetTime(date);
				} else if (fragment instanceof ReloadableFragment) {
					final ReloadableFragment reloadableFrag = (ReloadableFragment)fragment;
					final BaseBundle args = reloadableFrag.getArguments();
					if (null != args) {
						// The reloaded fragment reads the new day from its arguments under key
						// "t".
						args.putLong("t", date);
						reloadableFrag.reload();
					}
				}
			}
		}
	}

	@Override
	public void enablePaging() {
		// Fragments toggle swiping through these callbacks.
		if (null != pager) {
			pager.swipeEnabled = true;
		}
	}

	@Override
	public void disablePaging() {
		if (null != pager) {
			pager.swipeEnabled = false;
		}
	}

	@Override
	public boolean matchesFragment(Fragment fragment) {
		return pagerAdapter.containsFragment(fragment);
	}

	@Override
	public void onSettingChanged(boolean autoEmail) {
	}

	@Override
	public int getSpanSize(final BaseGgFrgActivityHelper helper, final int col, final boolean hint) {
		// Delegates to the current page: a menu fragment returns its own span size, a lazy
		// fragment answers through getActionForItem, and any other fragment, or none, gets a span
		// of 1.
		final Fragment frag = pagerAdapter.currentFragment;
		if (frag instanceof MenuFragmentBase) {
			return ((MenuFragmentBase)frag).getSpanSize(helper, col, hint);
		}
		if (frag instanceof LazyFragmentBase) {
			return ((LazyFragmentBase)frag).getActionForItem(helper, col, hint);
		}
		return 1;
	}
}
