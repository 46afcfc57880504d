/*
 * Runs a side-menu pager screen for monthly usage with a single chart page. It sets the action bar
 * title on create and loads an ad only on the first fragment resume. The chosen view type lives in
 * AppPrefs under "ul_ml_vt": setViewType writes it and notifies the backup agent, and getViewType
 * reads it back with 2 as the default.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.os.Bundle;
import android.view.MenuInflater;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.widget.MyViewPager;

import unnamed.ImageUtils;
import unnamed.OnBackPressCallback;
import unnamed.PrefStore;
import unnamed.SideMenuPagerWnd;
import unnamed.PrefsEditor;
import unnamed.AppPrefs;
import unnamed.TabPagerAdapter;

public final class UsageLogMonthlyWnd extends SideMenuPagerWnd implements OnBackPressCallback
{
	/**
	 * Get total page count.
	 * @return the count
	 */
	@Override
	public final int getPageCount()
	{
		// Kept in step with createAdapter, which passes a one-element option array to the adapter.
		return 1; // chart only
	}

	// Override
	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		final ActionBar ab = getSupportActionBar();
		if (ab != null)
			ab.setTitle(getString(R.string.monthly));
	}

	// Override
	@Override
	public final void onResumeFragments()
	{
		super.onResumeFragments();
		// The count is 1 only on the first resume, so later resumes do not load the ad again.
		if (GetResumeFragmentsCalledCount() == 1)
			loadAd("/Ad/UsageLogMonthly");
	}

	// menu
	@Override
	public final int getViewType()
	{
		String prefName = PrefWnd.EXTRA_COMPONENT_NAME;
		final int def = 2; // chart only
		// Falls back to 2 until setViewType has stored a value under the same key.
		return AppPrefs.getInstance().getInt("ul_ml_vt", def);
	}

	@Override
	public final void enableSwipe()
	{
		// The pager is read into a local once and skipped when it is not set.
		MyViewPager pager = viewPager;
		if (pager != null)
			pager.swipeEnabled = true;
	}

	@Override
	public final void disableSwipe()
	{
		MyViewPager pager = viewPager;
		if (pager != null)
			pager.swipeEnabled = false;
	}

	@Override
	public final void inflateSideMenu(MenuInflater inflater, MenuBuilder menu)
	{
		inflater.inflate(R.menu.sliding_menu, menu);
		// Checks the monthly entry so the shared side menu marks this screen as the current one.
		menu.findItem(R.id.menu_usage_history_monthly).setChecked(true);
	}

	@Override
	public final void setViewType(int viewType)
	{
		String prefName = PrefWnd.EXTRA_COMPONENT_NAME;
		final PrefStore prefs = AppPrefs.getInstance();
		final PrefsEditor editor = new PrefsEditor(prefs);
		editor.putInt(viewType, "ul_ml_vt");
		editor.apply();
		// Runs only after the new value is applied, so the backup agent is notified after the
		// preference has changed.
		MyBackupAgent.notifyDataChanged(this);
	}

	@Override
	public final TabPagerAdapter createAdapter()
	{
		final FragmentManager fm = getSupportFragmentManager();
		final String opts[] = {ImageUtils.getCheckyLogOpt1(this)};
		return new TabPagerAdapter(this, fm, opts, 1);
	}

	@Override
	public final String getScreenPath()
	{
		return "/UsageLogMonthly";
	}
}
