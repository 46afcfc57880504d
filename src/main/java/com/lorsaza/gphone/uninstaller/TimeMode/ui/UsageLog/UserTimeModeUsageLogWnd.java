/*
 * Shows the usage log for user time modes as a one-page pager inside a toolbar window, with a
 * daily, weekly or monthly period chosen from the options menu. The period is kept in the "utm_pt"
 * preference, and the subtitle, the checked menu item and the day-stats view model are all derived
 * from it. onCreate wires the toolbar, insets, pager and action-bar spinner, then observes the
 * shared event view model. setPeriodType is the single path that changes the period, and
 * selectPage keeps the spinner and pager on the same page.
 */
package com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog;

import kotlin.LazyKt;

import unnamed.Constants;

import unnamed.ExtraSpace;
import unnamed.DefaultFactoryProvider;
import unnamed.UserTimeModeViewSupplier;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewpager.widget.ViewPager;

import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TimeMode.ui.ManageUserTimeModeWnd;
import com.lorsaza.gphone.uninstaller.widget.MyPagerSlidingTabStrip;
import com.lorsaza.gphone.uninstaller.widget.MyViewPager;
import com.lorsaza.gphone.uninstaller.wnd.LicWnd;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import unnamed.AdGate;
import unnamed.AppPrefs;
import unnamed.BaseWnd2;
import unnamed.EventViewModel;
import unnamed.FragmentToggleCallback;
import unnamed.PrefStore;
import unnamed.PrefsEditor;
import unnamed.ThemeUtils;
import unnamed.InsetsItem;
import unnamed.UsageLogPagerAdapter;
import unnamed.DayStatsViewModel;
import unnamed.UserTimeModeUsageLogObserver;
import unnamed.ObserverWrapper;
import unnamed.InsetsHolder;
import unnamed.WeekdayMapper;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

/**
 * Acts as its own list-navigation listener, fragment-toggle callback and time-mode log host, so
 * menu, spinner and fragment events all route back into this one window.
 */
public final class UserTimeModeUsageLogWnd extends BaseWnd2 implements ActionBar.OnNavigationListener, FragmentToggleCallback, unnamed.TimeModeLogHost {
	/** Window id of the user time-mode usage log, as the other usage-log windows keep theirs (read as a class-init access). */
	public static final int modeId = 0;
	/**
	 * Stays null until onCreate builds it, which is why matchesFragment checks it before use.
	 */
	public UsageLogPagerAdapter pagerAdapter;
	/**
	 * The page the pager opens on; with one page it is also the only valid index.
	 */
	public static final int DEFAULT_INDEX = 0;
	/**
	 * Resolved on first getValue, with store, factory and extras producers in ViewModelLazy's
	 * argument order; each supplier's byte picks what it provides.
	 */
	public final ViewModelLazy usageLogViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(DayStatsViewModel.class), new UserTimeModeViewSupplier(this, (byte) 1), new UserTimeModeViewSupplier(this, (byte) 3), new UserTimeModeViewSupplier(this, (byte) 2));
	/**
	 * Unlike the day-stats model, this one takes its factory from DefaultFactoryProvider rather
	 * than a supplier.
	 */
	public final ViewModelLazy sharedViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(EventViewModel.class), new UserTimeModeViewSupplier(this, (byte) 4), new DefaultFactoryProvider(this), new UserTimeModeViewSupplier(this, (byte) 5));
	/**
	 * The pager view is looked up once, on first access, and then cached, so the first
	 * getViewPager call must come after setContentView.
	 */
	public final Lazy viewPager = LazyKt.lazy(() -> requireView(R.id.pager));

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.usage_log_wnd);
		// The attribute defaults to true when the theme does not define it.
		boolean isMaterial = ThemeUtils.getBooleanAttr(R.attr.MyIsMaterialTheme, this, true);
		View container = this.requireView(R.id.toolbar_container);
		// Extra-space holders are registered only when the toolbar container is set up. The scan
		// keeps m_oAddExtraSpaces from ever holding two InsetsHolder entries.
		if (this.applyTransparentNavBar(isMaterial, container, null)) {
			// The ad container becomes the group's main entry and the pager its only extra entry;
			// the two differ only in the boolean flag.
			ExtraSpace holder = new ExtraSpace(this.requireView(R.id.ad_container), 3, false);
			View pagerView = this.requireView(R.id.pager);
			InsetsItem pagerHolder = new ExtraSpace(pagerView, 3, true);
			InsetsHolder holderGroup = null;
			// The scan stops at the first InsetsHolder found; if one already exists, the two items
			// built above are simply dropped.
			for (Object item : this.m_oAddExtraSpaces) {
				InsetsItem it = (InsetsItem) item;
				if (it instanceof InsetsHolder) {
					holderGroup = (InsetsHolder) it;
					break;
				}
			}
			if (holderGroup == null) {
				this.m_oAddExtraSpaces.add(new InsetsHolder(holder, new InsetsItem[]{pagerHolder}));
			}
		}
		// The toolbar must be installed before getSupportActionBar can return a bar to configure.
		this.SetSupportActionBar(R.id.toolbar_top);
		ActionBar actionBar = this.getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		actionBar = this.getSupportActionBar();
		int title;
		if (actionBar != null) {
			PrefStore prefs = AppPrefs.getInstance();
			// Mapping: 1 gives weekly, 2 gives monthly, and 0 or any other value gives daily. The
			// same mapping appears in onPrepareOptionsMenu and setPeriodType, and all three must
			// stay in step.
			switch (prefs.getInt("utm_pt", 0)) {
				case 1:
					title = R.string.weekly;
					break;
				case 2:
					title = R.string.monthly;
					break;
				default:
					title = R.string.daily;
			}
			actionBar.setSubtitle(title);
		}
		this.getViewPager().setOffscreenPageLimit(1);
		// The adapter gets a single title, so the pager and the spinner built from its titles each
		// have exactly one entry.
		this.pagerAdapter = new UsageLogPagerAdapter(this, this.getSupportFragmentManager(), new String[]{this.getString(R.string.line_chart_view)}, 10);
		ViewPager pager = this.getViewPager();
		UsageLogPagerAdapter currentAdapter = this.pagerAdapter;
		pager.setAdapter(currentAdapter == null ? null : currentAdapter);
		MyPagerSlidingTabStrip tabStrip = (MyPagerSlidingTabStrip) this.requireView(R.id.pager_title);
		// The strip is hidden but still bound to the pager, so its page-change listener keeps the
		// spinner in sync through selectPage.
		tabStrip.setVisibility(View.GONE);
		tabStrip.setViewPager(this.getViewPager());
		tabStrip.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectPage(position);
			}
		});
		ActionBar navBar = this.getSupportActionBar();
		if (navBar != null) {
			ArrayAdapter adapter = new ArrayAdapter(navBar.getThemedContext(), R.layout.gab_action_spinner_item, this.pagerAdapter.titles);
			adapter.setDropDownViewResource(R.layout.gab_action_spinner_dropdown_item);
			navBar.setListNavigationCallbacks(adapter, this);
		}
		AppPrefs.getInstance().getInt("utm_vt", 1);
		this.getViewPager().setCurrentItem(DEFAULT_INDEX);
		// The intent's selection is applied only on first creation, so a recreated window keeps
		// its restored selection.
		if (!this.IsReCreated()) {
			Bundle extras = this.getIntent().getBundleExtra(Constants.EXTRA_BUNDLE);
			if (extras != null) {
				// Example: a missing or 0 "tmid" changes nothing; a nonzero id that
				// WeekdayMapper.find cannot resolve stores 0 instead of the id.
				long timeModeId = extras.getLong("tmid", 0L);
				if (timeModeId != 0L) {
					this.getUsageLogViewModel().selectedTime.set(WeekdayMapper.find(timeModeId) != null ? timeModeId : 0L, true);
				}
			}
		}

		((EventViewModel) this.sharedViewModel.getValue()).sheetState.observe(this, new UserTimeModeUsageLogObserver(this, 0));
		((EventViewModel) this.sharedViewModel.getValue()).observeRefresh(this, new UserTimeModeUsageLogObserver(this, 1));
		this.getUsageLogViewModel().selectedFlow.observe(this, value -> { });
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		this.getMenuInflater().inflate(R.menu.user_time_mode_usage_log_wnd, menu);
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The three period items map to types 0, 1 and 2, the same values kept in "utm_pt".
		if (id == R.id.menu_daily) {
			this.setPeriodType(0);
			return true;
		} else if (id == R.id.menu_weekly) {
			this.setPeriodType(1);
			return true;
		} else if (id == R.id.menu_monthly) {
			this.setPeriodType(2);
			return true;
		} else if (id == R.id.menu_manage) {
			Intent intent = new Intent(this, ManageUserTimeModeWnd.class);
			intent.putExtra("e", false);
			this.startActivity(intent);
			return true;
		} else if (id == R.id.menu_refresh) {
			this.getUsageLogViewModel().reset();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public final void onPause() {
		this.getViewPager().getCurrentItem();
		PrefStore prefs = AppPrefs.getInstance();
		PrefsEditor editor = new PrefsEditor(prefs);
		editor.putInt(1, "utm_vt");
		editor.apply();
		// The backup agent is told of the preference change only after the edit has been applied.
		MyBackupAgent.notifyDataChanged(this);
		super.onPause();
	}

	@Override
	public final boolean onPrepareOptionsMenu(Menu menu) {
		MenuItem checkedItem;
		switch (AppPrefs.getInstance().getInt("utm_pt", 0)) {
			case 1:
				checkedItem = menu.findItem(R.id.menu_weekly);
				break;
			case 2:
				checkedItem = menu.findItem(R.id.menu_monthly);
				break;
			default:
				checkedItem = menu.findItem(R.id.menu_daily);
		}

		// findItem returns null when the inflated menu lacks that id, so the check avoids a crash.
		if (checkedItem != null) {
			checkedItem.setChecked(true);
		}

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public final void onResumeFragments() {
		super.onResumeFragments();
		// The ad is requested only on the first fragment resume, not each time the window comes
		// back to the front.
		if (this.GetResumeFragmentsCalledCount() == 1) {
			showAd("/Ad/UserTimeModeLog");
		}

	}

	@Override
	public final void onPackageSelected(String tag) {
		// Only the "show_purchase_dlg" tag leads anywhere; any other tag is ignored.
		if ("show_purchase_dlg".equals(tag)) {
			LicWnd.launch(this);
		}

	}

	@Override
	public final void onPackageDeselected(String tag) {
	}

	/** The action-bar spinner (list navigation) picks the page. */
	@Override
	public final boolean onNavigationItemSelected(int position, long itemId) {
		selectPage(position);
		return true;
	}

	/**
	 * Called both from the spinner and from the pager's page listener. The equality check against
	 * the current item ends the loop these two callbacks would otherwise start.
	 */
	public final void selectPage(int index) {
		// Any exception from the action bar is swallowed, so the pager still switches even if the
		// spinner cannot.
		try {
			ActionBar actionBar = this.getSupportActionBar();
			if (actionBar != null) {
				actionBar.setSelectedNavigationItem(index);
			}
		} catch (Exception e) {
		}

		if (index != getViewPager().getCurrentItem()) {
			this.getViewPager().setCurrentItem(index);
		}

	}

	public final MyViewPager getViewPager() {
		return (MyViewPager) this.viewPager.getValue();
	}

	@Override
	public final String getScreenName() {
		return "/UserTimeModeLog";
	}

	@Override
	public final void setActive(boolean active) {
	}

	@Override
	public final boolean matchesFragment(Fragment frg) {
		UsageLogPagerAdapter host = pagerAdapter;
		// Returns false for every fragment before onCreate has built the adapter.
		return (host != null) ? host.containsFragment(frg) : false;
	}

	public final DayStatsViewModel getUsageLogViewModel() {
		return (DayStatsViewModel) this.usageLogViewModel.getValue();
	}

	@Override
	public final void createDrawerMenu(MenuInflater inflater, MenuBuilder sideMenu) {
		inflater.inflate(R.menu.sliding_menu, sideMenu);
		// Marks this window's own entry as checked in the side drawer.
		sideMenu.findItem(R.id.menu_user_time_mode_history).setChecked(true);
	}

	public final void setPeriodType(int type) {
		// Choosing the current period again does nothing, so there is no preference write or
		// reload.
		if (AppPrefs.getInstance().getInt("utm_pt", 0) == type) {
			return;
		}
		// Daily is always allowed. Weekly or monthly is refused with a purchase dialog when the
		// gate is enabled and its flag is false, and the stored period then stays as it was.
		if (type != 0) {
			AdGate gate = AdGate.INSTANCE;
			if (gate.isEnabled(this) && !gate.flag.get()) {
				PrefWnd.showPurchaseDialog(this);
				return;
			}
		}

		PrefStore prefs = AppPrefs.getInstance();
		PrefsEditor editor = new PrefsEditor(prefs);
		editor.putInt(type, "utm_pt");
		editor.apply();
		MyBackupAgent.notifyDataChanged(this);
		ActionBar actionBar = this.getSupportActionBar();
		if (actionBar != null) {
			int title;
			switch (AppPrefs.getInstance().getInt("utm_pt", 0)) {
				case 1:
					title = R.string.weekly;
					break;
				case 2:
					title = R.string.monthly;
					break;
				default:
					title = R.string.daily;
			}

			actionBar.setSubtitle(title);
		}

		// Rebuilding the menu lets onPrepareOptionsMenu check the item for the new period.
		this.invalidateOptionsMenu();
		DayStatsViewModel viewModel = this.getUsageLogViewModel();
		// The view model gets the stored period, its load state is cleared, it is reset, and only
		// then is selectedFlow set to true.
		viewModel.weekStart = AppPrefs.getInstance().getInt("utm_pt", 0);
		viewModel.loadState.setValue(null);
		viewModel.reset();
		viewModel.selectedFlow.setValue(Boolean.TRUE);
	}
}
