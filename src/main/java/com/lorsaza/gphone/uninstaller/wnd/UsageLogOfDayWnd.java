/*
 * Shows one day's app usage as a set of swipeable pages. The action bar carries the formatted date
 * and, when pager tabs are hidden, a list spinner that mirrors the pages. Callers build the launch
 * intent through the static starters, which set the day, whether the page is remembered, a
 * starting page and an optional shared-element transition. onCreate reads these, and saved state
 * overrides the day. setSelectedTime is the single path that changes the day: it updates the
 * title, the adapter and every page fragment already created, while onPause and onCreate store and
 * restore the visible page through matching mappings.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.Usage.UsageLogCategoryViewFrg;
import com.lorsaza.gphone.uninstaller.widget.MyPagerSlidingTabStrip;
import com.lorsaza.gphone.uninstaller.widget.MyViewPager;

import unnamed.AbstractUsageFragment;
import unnamed.ActivityCallback;
import unnamed.ActivityLogFragment;
import unnamed.AdHolder;
import unnamed.AppPrefs;
import unnamed.AutoEmailUtils;
import unnamed.BaseActivity;
import unnamed.BaseGgFrgActivityHelper;
import unnamed.DashboardNav;
import unnamed.DateSizeUtils;
import unnamed.DayPagerAdapter;
import unnamed.DayUsageFrg;
import unnamed.FragmentToggleCallback;
import unnamed.LazyFragmentBase;
import unnamed.LoadingHost;
import unnamed.MenuFragmentBase;
import unnamed.MoreButtonClickListener;
import unnamed.OnMenuCallback;
import unnamed.PrefsEditor;
import unnamed.StringUtils2;
import unnamed.TaskDispatcher;
import unnamed.TransitionHelper;
import unnamed.UsageHistoryUtil;
import unnamed.UsageLogFrg;
import unnamed.UsageLogPageListener;
import unnamed.ViewHolder;

public final class UsageLogOfDayWnd extends BaseActivity implements ActionBar.OnNavigationListener, FragmentToggleCallback, OnMenuCallback, LoadingHost, ActivityCallback {
	/**
	 * Each key is the class name plus a suffix; EXTRA_TIME and EXTRA_INITIAL_ITEM also serve as
	 * keys in the saved-instance bundle.
	 */
	public static final String EXTRA_SLIDE = StringUtils2.concatPair(UsageLogOfDayWnd.class.getName(), ".slp");
	public static final String EXTRA_PAGE = StringUtils2.concatPair(UsageLogOfDayWnd.class.getName(), ".spo");
	public static final String EXTRA_TRANSITION = StringUtils2.concatPair(UsageLogOfDayWnd.class.getName(), ".set");
	public static final String EXTRA_INITIAL_ITEM = StringUtils2.concatPair(UsageLogOfDayWnd.class.getName(), ".isci");
	public static final String EXTRA_TIME = StringUtils2.concatPair(UsageLogOfDayWnd.class.getName(), ".t");
	public MyViewPager pager;
	public DayPagerAdapter pagerAdapter;
	public boolean showPagerTitle;
	public boolean rememberViewType;
	public int initialPage;
	/**
	 * Integer.MIN_VALUE means no item was requested; onSaveInstanceState always writes this value,
	 * so a recreated activity never reapplies the item from the intent.
	 */
	public int pendingItem = Integer.MIN_VALUE;
	public BaseGgFrgActivityHelper functionGuide;
	public long dayTime;
	/**
	 * Start time of a postponed enter transition, or 0 when no transition was requested or the
	 * activity was recreated.
	 */
	public long enterTransitionTime;

	/**
	 * Opens the day on page 1 without remembering the page. A shared-element transition is used
	 * only when a view is given and the app_enable_on_back_invoked_callback resource is false;
	 * otherwise the activity starts plainly. The shared name comes from trans_pie_chart_days with
	 * argument 1, and the matching view in this activity must carry the same name.
	 */
	public static void startWithTransition(FragmentActivity callerActivity, long dayTime, int initialItem, View transView) {
		Intent intent = createIntent(callerActivity, dayTime);
		intent.putExtra(EXTRA_SLIDE, false);
		intent.putExtra(EXTRA_PAGE, 1);
		intent.putExtra(EXTRA_INITIAL_ITEM, initialItem);
		if (null != transView && !callerActivity.getResources().getBoolean(R.bool.app_enable_on_back_invoked_callback)) {
			intent.putExtra(EXTRA_TRANSITION, true);
			ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(callerActivity, new Pair<>(transView, callerActivity.getString(R.string.trans_pie_chart_days, 1)));
			callerActivity.startActivity(intent, options.toBundle());
		} else {
			callerActivity.startActivity(intent);
		}
	}

	/**
	 * EXTRA_SLIDE is true here, so onCreate restores the last page from preferences and onPause
	 * stores it again; no page or transition extras are set.
	 */
	public static void startDirect(Context context, long dayTime) {
		Intent intent = createIntent(context, dayTime);
		intent.putExtra(EXTRA_SLIDE, true);
		context.startActivity(intent);
	}

	/**
	 * Carries only the day; without EXTRA_TIME, onCreate leaves dayTime at Long.MIN_VALUE.
	 */
	public static Intent createIntent(Context context, long dayTime) {
		Intent intent = new Intent(context, UsageLogOfDayWnd.class);
		intent.putExtra(EXTRA_TIME, dayTime);
		return intent;
	}

	/**
	 * Setup content.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		boolean useTransition = getIntent().getBooleanExtra(EXTRA_TRANSITION, false);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usage_log_wnd);
		if (ShowTransparentNavigationBar(requireView(R.id.toolbar_container), null))
			TransitionHelper.bindAdLayout(this,
					new ViewHolder(3, requireView(R.id.ad_container), false),
					new ViewHolder(3, requireView(R.id.pager), true));
		SetSupportActionBar(R.id.toolbar_top);
		// A recreated activity never postpones. Otherwise a nonzero start time both postpones the
		// transition and is passed to showUsageFragment as a flag.
		enterTransitionTime = useTransition && !IsReCreated() ? System.currentTimeMillis() : 0;
		if (0 != enterTransitionTime)
			postponeEnterTransition();

		dayTime = getIntent().getLongExtra(EXTRA_TIME, Long.MIN_VALUE);
		rememberViewType = getIntent().getBooleanExtra(EXTRA_SLIDE, false);
		// Without EXTRA_PAGE the pager starts on page 3; startWithTransition passes 1.
		initialPage = getIntent().getIntExtra(EXTRA_PAGE, 3);
		pendingItem = getIntent().getIntExtra(EXTRA_INITIAL_ITEM, Integer.MIN_VALUE);

		// Saved values win over the intent, so the last selected day survives recreation. The item
		// comes back as Integer.MIN_VALUE, as written in onSaveInstanceState.
		if (null != savedInstanceState) {
			dayTime = savedInstanceState.getLong(EXTRA_TIME, dayTime);
			pendingItem = savedInstanceState.getInt(EXTRA_INITIAL_ITEM, pendingItem);
		}

		showPagerTitle = getResources().getBoolean(R.bool.show_pager_title);

		// setup actionbar
		ActionBar ab = getSupportActionBar();
		if (null != ab) {
			ab.籦(true);

			final View titleHome = AutoEmailUtils.findActionBarTitle(this);
			if (null != titleHome) {
				titleHome.setOnClickListener(new MoreButtonClickListener(11, this));
			}

			ab.靃(showPagerTitle ? 0 : 1);
		}

		// Runs before pagerAdapter exists, so here only the title is set; the adapter receives the
		// day through its constructor.
		setSelectedTime(dayTime);
		ab = getSupportActionBar();
		pager = (MyViewPager) requireView(R.id.pager);
		pager.setOffscreenPageLimit(5);
		pagerAdapter = new DayPagerAdapter(this, getSupportFragmentManager(), dayTime);
		pager.setAdapter(pagerAdapter);

		MyPagerSlidingTabStrip tabs = (MyPagerSlidingTabStrip) requireView(R.id.pager_title);
		if (!showPagerTitle) {
			tabs.setVisibility(View.GONE);
		}
		tabs.setViewPager(pager);
		tabs.setOnPageChangeListener(new UsageLogPageListener(this));

		if (null != ab) {
			// The spinner lists the adapter's titles, so spinner positions match pager pages one
			// to one, which selectPage relies on.
			ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(ab.getThemedContext(), R.layout.gab_action_spinner_item, pagerAdapter.titles);
			spinnerArrayAdapter.setDropDownViewResource(R.layout.gab_action_spinner_dropdown_item);
			ab.setListNavigationCallbacks(spinnerArrayAdapter, this);
		}

		// The stored value is translated to a page: 4→0, 6→1, 2→2, 1→4, and anything else,
		// including the default 3, goes to page 3. onPause applies the inverse, so page 1 is
		// stored as 6 and restored as page 1.
		if (rememberViewType) {
			// map the stored view type to its page
			int vt = AppPrefs.getPrefs().getInt("ulod_vt", 3);
			switch (vt) {
				case 1:
					vt = 4;
					break;

				case 2:
					vt = 2;
					break;

				case 4:
					vt = 0;
					break;

				case 6:
					vt = 1;
					break;

				default:
					vt = 3;
					break;
			}
			pager.setCurrentItem(vt);
		} else {
			pager.setCurrentItem(initialPage);
		}

		// functionGuide must be assigned here, because onPostCreate and the menu_func_guide item
		// both call load on it.
		DashboardNav.setResultListener(this, new TaskDispatcher(25, this));
		functionGuide = UsageHistoryUtil.showUsageFragment(this, false, 0 != enterTransitionTime);
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		InflateMenu(R.menu.usage_log_of_date_wnd, menu);
		return true;
	}

	@Override
	public final void onDestroy() {
		AdHolder.getInstance().unregister(this);
		super.onDestroy();
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == R.id.menu_date) {
			DashboardNav.show(this, dayTime);
			return true;
		}
		if (itemId == R.id.menu_func_guide) {
			functionGuide.load(true);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onPause() {
		// This is the inverse of the onCreate mapping; page 3 and any other unlisted page are
		// stored as 3. Both places must use the same "ulod_vt" key.
		if (rememberViewType) {
			// map the current page back to its stored view type
			int which = pager.getCurrentItem();
			int uvt;
			switch (which) {
				case 0:
					uvt = 4;
					break;

				case 1:
					uvt = 6;
					break;

				case 2:
					uvt = 2;
					break;

				case 4:
					uvt = 1;
					break;

				default:
					uvt = 3;
					break;

			}

			PrefsEditor editor = new PrefsEditor(AppPrefs.getPrefs());
			editor.putInt(uvt, "ulod_vt");
			editor.apply();
			MyBackupAgent.requestBackup(this);
		}
		super.onPause();
	}

	@Override
	public final void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// The guide loads automatically only after the app has been used at least three times;
		// before that it appears only through the menu item, which passes true.
		if (PrefWnd.getAppUseCount() >= 3) {
			functionGuide.load(false);
		}
	}

	@Override
	public final void onResumeFragments() {
		super.onResumeFragments();
		// Only the first fragment resume sets the ad path and posts the deferred ad, so coming
		// back to the activity does not repeat it.
		if (GetResumeFragmentsCalledCount() == 1) {
			setAdPath("/Ad/UsageLog/Day");
			AdHolder.postDeferred(this);
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putLong(EXTRA_TIME, dayTime);
		// Writes the sentinel rather than pendingItem, so the initial item applies once per
		// launch.
		outState.putInt(EXTRA_INITIAL_ITEM, Integer.MIN_VALUE);
	}

	@Override
	public final void onTabSelected(int position) {
		selectPage(position);
	}

	@Override
	public final String getAnalyticsPath() {
		return "/UsageLog/Day";
	}

	@Override
	public final void onAdEligibilityChanged(boolean eligible) {
	}

	/**
	 * Pages whose tag or fragment is missing have not been created and are skipped; for them only
	 * pagerAdapter.time is updated.
	 */
	public final void setSelectedTime(long time) {
		dayTime = time;
		ActionBar ab = getSupportActionBar();
		if (null != ab)
			ab.鼘(DateSizeUtils.getDateFormat().format(dayTime));
		if (null != pagerAdapter) {
			// pass the new day to every page fragment that already exists
			pagerAdapter.time = dayTime;
			FragmentManager fm = pagerAdapter.fragmentManager;
			int count = pagerAdapter.titles.length;
			for (int i = 0; i < count; i++) {
				String tag = pagerAdapter.getFragmentTag(i);
				if (null == tag)
					continue;
				Fragment frg = fm.驒(tag);
				if (null == frg)
					continue;
				if (frg instanceof AbstractUsageFragment) {
					AbstractUsageFragment usageFrg = (AbstractUsageFragment) frg;
					BaseBundle args = usageFrg.ي;
					if (null != args) {
						args.putLong(AbstractUsageFragment.KEY_TIME, dayTime);
						// loaded is cleared before reload, so the page counts as unloaded for the
						// new day.
						if (usageFrg.loaded) {
							usageFrg.loaded = false;
							usageFrg.reload();
						}
					}
				} else if (frg instanceof DayUsageFrg) {
					((DayUsageFrg) frg).setTime(dayTime);
				} else if (frg instanceof ActivityLogFragment) {
					((ActivityLogFragment) frg).setDayTime(dayTime);
				} else if (frg instanceof UsageLogFrg) {
					UsageLogFrg logFrg = (UsageLogFrg) frg;
					BaseBundle args = logFrg.ي;
					if (null != args) {
						// This page always reloads, whatever its load state.
						args.putLong("t", dayTime);
						logFrg.reloadLog();
					}
				} else if (frg instanceof UsageLogCategoryViewFrg) {
					UsageLogCategoryViewFrg categoryFrg = (UsageLogCategoryViewFrg) frg;
					BaseBundle args = categoryFrg.ي;
					if (null != args) {
						// Both range bounds get the same dayTime; the refresh runs only when the
						// previous load has finished.
						args.putLong("bt", dayTime);
						args.putLong("et", dayTime);
						if (categoryFrg.getLoadState().finished) {
							categoryFrg.refresh();
						}
					}
				}
			}
		}
	}

	@Override
	public final void onOpened() {
		// The null check covers a call that arrives before onCreate has assigned pager.
		if (null != pager) {
			pager.pagingEnabled = true;
		}
	}

	@Override
	public final void onClosed() {
		if (null != pager) {
			pager.pagingEnabled = false;
		}
	}

	public final void selectPage(int position) {
		ActionBar ab = getSupportActionBar();
		// When tabs are hidden, the spinner shows the page, so its selection is kept in step;
		// exceptions from this call are ignored and the pager still moves.
		if (!showPagerTitle && null != ab) {
			try {
				ab.ス(position);
			} catch (Exception e) {
			}

		}
		// Skipped when the pager is already on that page.
		if (position != pager.getCurrentItem())
			pager.setCurrentPage(position);
	}

	@Override
	public final boolean matchesFragment(Fragment fragment) {
		return pagerAdapter.matchesFragment(fragment);
	}

	@Override
	public final int onGuideAction(BaseGgFrgActivityHelper helper, int actionId, boolean manuallyLoad) {
		// Defers to the current page fragment when it is a MenuFragmentBase or LazyFragmentBase;
		// any other fragment, or none, yields 1.
		Fragment frg = pagerAdapter.currentFragment;
		if (frg instanceof MenuFragmentBase) {
			return ((MenuFragmentBase) frg).getSpanSize(helper, actionId, manuallyLoad);
		}
		if (frg instanceof LazyFragmentBase) {
			return ((LazyFragmentBase) frg).getSpan(helper, actionId, manuallyLoad);
		}
		return 1;
	}

	@Override
	public final void setActive(boolean active) {
	}
}
