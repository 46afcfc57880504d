/*
 * Shows one app's monthly usage log as a single-page tabbed screen, supplying the callbacks that
 * TabbedActivity drives. onCreate passes the month string to the action bar when there is one,
 * then launches a background coroutine bound to this activity. createAdapter builds the pager from
 * the inherited packageName and appTitle, and the show and hide callbacks set the pager's active
 * flag.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.os.Bundle;

import com.lorsaza.gphone.uninstaller.R;

import unnamed.BackgroundTaskCoroutine;
import unnamed.UsageTabTitles;
import unnamed.ScopeHelper;
import unnamed.TabbedActivity;
import unnamed.OnResumeCallback;
import unnamed.TabFragmentAdapter;
import androidx.appcompat.app.ActionBar;

public final class UsageLogMonthlyOfAppWnd extends TabbedActivity
		implements OnResumeCallback {

	public static final int STABLE = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final ActionBar ab = getSupportActionBar();
		if (null != ab) {
			ab.setSubtitle(getString(R.string.month));
		}
		// The task is launched after super.onCreate, so the base activity is set up before it
		// starts.
		ScopeHelper.launch(this, new BackgroundTaskCoroutine(this, null, (byte) 29));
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
		// The single page label (the chart title) matches getPageCount returning 1.
		final String[] pages = new String[] { UsageTabTitles.chartTitle(this) };
		return new TabFragmentAdapter(this, getSupportFragmentManager(), packageName,
				appTitle, pages, (byte) 1);
	}

	public String getTrackingPath() {
		return "/UsageLogMonthly/App";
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
