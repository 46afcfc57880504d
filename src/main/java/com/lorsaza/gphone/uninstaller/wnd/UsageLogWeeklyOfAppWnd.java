/*
 * Shows one app's weekly usage log as a single-page tabbed screen for TabbedActivity. onCreate
 * passes the week string to the action bar when there is one, then launches a
 * UsageLogSuspendLambda of type 2. createAdapter builds the pager from the inherited packageName
 * and appTitle, and the show and hide callbacks set the pager's active flag.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.os.Bundle;

import com.lorsaza.gphone.uninstaller.R;

import unnamed.UsageTabTitles;
import unnamed.ScopeHelper;
import unnamed.TabbedActivity;
import unnamed.OnResumeCallback;
import unnamed.TabFragmentAdapter;
import unnamed.UsageLogSuspendLambda;
import androidx.appcompat.app.ActionBar;

public final class UsageLogWeeklyOfAppWnd extends TabbedActivity
		implements OnResumeCallback {

	public static final int STABLE = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final ActionBar ab = getSupportActionBar();
		if (null != ab) {
			ab.setSubtitle(getString(R.string.week));
		}
		// The task is launched after super.onCreate, so the base activity is set up before it
		// starts.
		ScopeHelper.launch(this, new UsageLogSuspendLambda(this, null, (byte) 2));
	}

	@Override
	public int getPageCount() {
		return 1;
	}

	@Override
	public void saveViewTab(int tabIndex) {
	}

	@Override
	public int getSavedViewTab() {
		return 2;
	}

	@Override
	public TabFragmentAdapter createAdapter() {
		// The single page label matches getPageCount returning 1, and the adapter type byte 2
		// matches the coroutine's type.
		final String[] pages = new String[] { UsageTabTitles.chartTitle(this) };
		return new TabFragmentAdapter(this, getSupportFragmentManager(), packageName,
				appTitle, pages, (byte) 2);
	}

	public String getTrackingPath() {
		return "/UsageLogWeekly/App";
	}

	@Override
	public void enablePaging() {
		getPager().pagingEnabled = true;
	}

	@Override
	public void disablePaging() {
		getPager().pagingEnabled = false;
	}
}
