/*
 * Shows one app's daily usage log as tabs. launch checks the package and label, then passes them
 * with the caller's component to the activity. onCreate sets the title and starts a background
 * coroutine tied to the activity. createAdapter builds the tab adapter from the package, title and
 * four tab labels, and the tab callbacks switch pager swiping on and off.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.ActionBar;

import unnamed.UsageTabTitles;
import unnamed.BackgroundTaskCoroutine;
import unnamed.TabbedActivity;
import unnamed.OnResumeCallback;
import unnamed.TabFragmentAdapter;
import unnamed.ScopeHelper;

public final class UsageLogDailyOfAppWnd extends TabbedActivity implements OnResumeCallback {
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final ActionBar bar = getSupportActionBar();
		if (bar != null) {
			bar.setTitle(getString(2131886432));
		}
		ScopeHelper.launch(this, new BackgroundTaskCoroutine(this, null, (byte) 28));
	}

	@Override
	public final TabFragmentAdapter createAdapter() {
		final FragmentManager fm = getSupportFragmentManager();
		final String extraPkgName = (packageName == null) ? null : packageName;
		final String extraAppTitle = (appTitle == null) ? null : appTitle;
		// Tab labels are the first entry of a string array, a formatted total, a string resource
		// and a formatted average.
		return new TabFragmentAdapter(this, fm, extraPkgName, extraAppTitle, new String[]{getResources().getStringArray(2130903083)[0], UsageTabTitles.chartTitle(this), getResources().getString(2131886561), getResources().getString(com.lorsaza.gphone.uninstaller.R.string.tab_timeline)}, (byte) 0);
	}

	public final String getTrackingPath() {
		return "/UsageLog/App";
	}

	/**
	 * Starts nothing for a null or empty package name or a null label. An empty label is allowed.
	 */
	public static final void launch(Activity activity, String packageName, String appLabel) {
		if ((packageName == null) || (packageName.length() == 0) || (appLabel == null)) {
			return;
		}
		final Intent intent = new Intent(activity, UsageLogDailyOfAppWnd.class);
		// The caller's own class is sent as a ComponentName under REQUEST_EXTRA.
		ComponentName componentName = new ComponentName(activity, activity.getClass());
		intent.putExtra(TabbedActivity.REQUEST_EXTRA, componentName);
		intent.putExtra(TabbedActivity.PACKAGE_NAME_EXTRA, packageName);
		intent.putExtra(TabbedActivity.APP_NAME_EXTRA, appLabel);
		activity.startActivity(intent);
	}

	@Override
	public final void enablePaging() {
		// Swiping between pages is on only while this tab is visible.
		getPager().pagingEnabled = true;
	}

	@Override
	public final void disablePaging() {
		getPager().pagingEnabled = false;
	}
}
