/*
 * Opens an activity log list for one date. startForDate stores the start time in the intent, and
 * onCreate builds an ActivityLogListFragment from it, reusing the per-app window's layout.
 */
package com.lorsaza.gphone.uninstaller.al;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorsaza.gphone.uninstaller.R;

import unnamed.ActivityLogListFragment;
import unnamed.BaseUsageWnd;
import unnamed.FragmentManagerWrapper;

public class ActivityLogOfDateWnd extends BaseUsageWnd {
	private static final String EXTRA_PREFIX = ActivityLogOfDateWnd.class.getName();
	private static final String EXTRA_TIME = EXTRA_PREFIX + ".tm";

	public static void startForDate(Context ctx, long startTime) {
		Intent i = new Intent(ctx, ActivityLogOfDateWnd.class);
		i.putExtra(EXTRA_TIME, startTime);
		ctx.startActivity(i);
	}

	@Override
	public final String getScreenName() {
		return "/ActivityLog/Date";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.install_log_of_app_wnd);
		setupToolbar(R.id.toolbar_top);

		FragmentManagerWrapper fm = getFragments();
		// A new list goes only into an empty container, so re-creation does not add a duplicate. A
		// missing time extra reads as 0.
		if (fm.findFragmentById(R.id.container) == null) {
			ActivityLogListFragment f = ActivityLogListFragment.newInstance(
				getIntent().getLongExtra(EXTRA_TIME, 0L));
			fm.beginTransaction().add(R.id.container, f).commit();
		}
		loadAd("/Ad/ActivityLog/Date");
	}
}
