/*
 * Shows the notification-count log of a single app in a swipeable pager. The package name, app
 * name and calling component come from intent extras. With no package name the activity finishes
 * at once, so the pager and its adapter are never built. The page can be chosen from a tab strip
 * or, when the tab strip is hidden, from list navigation in the action bar, and selectPage keeps
 * the two in step. The chosen page is saved to preferences on pause and restored on the next
 * create. If the notification log option is off, a confirm dialog offers to turn it on.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.IntentCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.lorsaza.gphone.uninstaller.AppOpts.AppOpts2Wnd;
import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.comm.AppIconHelper;
import com.lorsaza.gphone.uninstaller.widget.MyPagerSlidingTabStrip;
import com.lorsaza.gphone.uninstaller.widget.MyViewPager;

import unnamed.AdHolder;
import unnamed.AppHelper;
import unnamed.AppLogPagerAdapter;
import unnamed.AppPageChangeListener;
import unnamed.AppPrefs;
import unnamed.BaseActivity;
import unnamed.DialogHelper;
import unnamed.DateSizeUtils;
import unnamed.FragmentToggleCallback;
import unnamed.OnBackPressCallback;
import unnamed.OnMenuCallback;
import unnamed.PackageSelectionListener;
import unnamed.PrefsEditor;
import unnamed.PriorityRunnable;
import unnamed.StringUtils2;
import unnamed.TransitionHelper;
import unnamed.ViewHolder;

public final class NotyCountLogOfAppWnd extends BaseActivity implements
		ActionBar.OnNavigationListener, FragmentToggleCallback,
		OnBackPressCallback, PackageSelectionListener, OnMenuCallback
{
	public static final String PACKAGE_EXTRA;
	public static final String APP_NAME_EXTRA;
	public static final String COMPONENT_EXTRA;
	public String title;
	public ComponentName component;
	public MyViewPager pager;
	public boolean showPagerTitle;
	public AppLogPagerAdapter pagerAdapter;
	public String packageName;

	static {
		// Each extra key is this class's full name plus a short suffix, so the keys are scoped to
		// this activity; callers must use these constants when building the intent.
		final String name = NotyCountLogOfAppWnd.class.getName();
		PACKAGE_EXTRA = StringUtils2.concat2(name, ".pn");
		APP_NAME_EXTRA = StringUtils2.concat2(name, ".an");
		COMPONENT_EXTRA = StringUtils2.concat2(name, ".cr");
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.noty_count_log_wnd);
		// The ad container and pager are laid out together only when this call returns true.
		if (ShowTransparentNavigationBar(requireView(R.id.toolbar_container), null)) {
			final ViewHolder adh = new ViewHolder(3, requireView(R.id.ad_container), false);
			TransitionHelper.setupAdLayout(this, adh, new ViewHolder(3, requireView(R.id.pager), true));
		}
		SetSupportActionBar(R.id.toolbar_top);
		component = IntentCompat.getParcelableExtra(getIntent(), COMPONENT_EXTRA,
				ComponentName.class);
		packageName = getIntent().getStringExtra(PACKAGE_EXTRA);
		// Stops before any view state is set up, which is why onPause checks pager for null.
		if (TextUtils.isEmpty(packageName)) {
			finish();
			return;
		}
		title = getIntent().getStringExtra(APP_NAME_EXTRA);
		showPagerTitle = getResources().getBoolean(R.bool.show_pager_title);

		final ActionBar actionBar = getSupportActionBar();
		if (null != actionBar) {
			actionBar.籦(true);
			actionBar.鼘(title);
			// Passes 1 when the tab strip is hidden and 0 when it is shown; the same flag hides
			// the tabs below and gates the action-bar sync in selectPage.
			actionBar.靃(!showPagerTitle ? 1 : 0);
			// Caches the palette from this package's icon before the accent colours for the same
			// package are read on the next lines.
			AppIconHelper.cachePaletteFromDrawable(this, packageName,
					AppHelper.getCachedAppIcon(this, packageName));
			final Pair<Integer, Integer> cols = AppIconHelper.getCachedAccentColors(actionBar.getThemedContext(), packageName);
			applyAccentColors(cols.first, cols.second);
		}
		final ActionBar controlsBar = getSupportActionBar();

		pager = (MyViewPager) getView(R.id.pager);
		// Keeps up to two pages on each side of the current one alive while swiping.
		pager.setOffscreenPageLimit(2);
		pagerAdapter = new AppLogPagerAdapter(this,
				getSupportFragmentManager(), packageName, title);
		pager.setAdapter(pagerAdapter);
		final MyPagerSlidingTabStrip tabs = (MyPagerSlidingTabStrip) getView(R.id.pager_title);
		if (!showPagerTitle) {
			tabs.setVisibility(View.GONE);
		}
		tabs.setViewPager(pager);
		tabs.setOnPageChangeListener(new AppPageChangeListener(this));

		if (null != controlsBar) {
			final Context ctx = controlsBar.getThemedContext();
			// The spinner lists the pager adapter's own titles, so spinner position i is pager
			// page i.
			final ArrayAdapter<String> adapter = new ArrayAdapter<>(ctx,
					R.layout.gab_action_spinner_item, pagerAdapter.titles);
			adapter.setDropDownViewResource(R.layout.gab_action_spinner_dropdown_item);
			controlsBar.setListNavigationCallbacks(adapter, this);
		}

		// The stored value 3 opens page 1, and any other value opens page 0, including the default
		// 2 when nothing is saved yet. onPause writes the reverse mapping, so the last page shown
		// comes back.
		final int pageType = AppPrefs.getInstance().getInt("ncloa_vt", 2);
		pager.setCurrentItem(pageType == 3 ? 1 : 0);

		// The dialog uses the tag "enable_opt", which onDialogResult matches to turn the option
		// on.
		if (!PrefWnd.isNotyLogEnabled()) {
			DialogHelper.showConfirmDialog(this, "enable_opt", null,
					getString(R.string.dlg_enable_noty_log_option,
							getString(R.string.pref_notification_log_title)),
					getString(android.R.string.ok), getString(android.R.string.cancel));
		}
	}

	@Override
	public void onDestroy() {
		AdHolder.getInstance().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// pager is null when onCreate finished early for a missing package name.
		if (null != pager) {
			// Page 1 is stored as 3 and every other page as 2, matching the read in onCreate.
			final int pageType = (pager.getCurrentItem() == 1)
					? 3 : 2;
			final PrefsEditor editor = new PrefsEditor(AppPrefs.getInstance());
			editor.put(pageType, "ncloa_vt");
			editor.apply();
			// Notifies the backup agent after the preference change.
			MyBackupAgent.notifyDataChanged(this);
		}
		super.onPause();
	}

	@Override
	public void onResumeFragments() {
		super.onResumeFragments();
		// Only the first call tracks the screen and loads the ad, so later resumes don't repeat
		// either step.
		if (GetResumeFragmentsCalledCount() == 1) {
			trackScreen("/Ad/NotyCountLog/App");
			AdHolder.loadAd(this);
		}
	}

	@Override
	public String getScreenPath() {
		return "/NotyCountLog/App";
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		// hide ads if opened from app opts wnd
		final boolean adapOfInternal = null != component
				&& AppOpts2Wnd.class.getName().equals(
				component.getClassName());
		// An ad is attached only when it becomes visible and the activity was not started from
		// AppOpts2Wnd.
		if (!adapOfInternal && visible) {
			AdHolder.getInstance().attach(this);
		}
	}

	@Override
	public void onPageSelected(int position) {
		selectPage(position);
	}

	/**
	 * Moves the action-bar selection first when the tab strip is hidden. The pager is then
	 * scrolled only if it is not already on that page, so a call from the pager's own page-change
	 * listener does not scroll it again.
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

	@Override
	public void enablePaging() {
		if (null != pager) {
			// Fragments toggle swiping through these callbacks; the null check covers an activity
			// that finished during onCreate.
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
	public void onPageReady() {
	}

	@Override
	public void onSettingChanged(boolean autoEmail) {
	}

	@Override
	public void onDialogResult(String tag) {
		if ("enable_opt".equals(tag)) {
			// Runs only for the dialog raised in onCreate; other tags are ignored.
			DateSizeUtils.enableNotyCountLog(this, new PriorityRunnable(9, this));
		}
	}

	@Override
	public void onCancel(String tag) {
	}
}
