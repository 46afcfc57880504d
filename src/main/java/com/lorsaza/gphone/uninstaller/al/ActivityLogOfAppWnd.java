/*
 * Opens an activity log list for one app. startForApp puts the package and app names into the
 * intent, skipping any that are null, and onCreate passes them to a new ActivityLogListFragment.
 */
package com.lorsaza.gphone.uninstaller.al;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorsaza.gphone.uninstaller.R;

import unnamed.ActivityLogListFragment;
import unnamed.BaseUsageWnd;
import unnamed.FragmentManagerWrapper;

public class ActivityLogOfAppWnd extends BaseUsageWnd {
	private static final String EXTRA_PREFIX = ActivityLogOfAppWnd.class.getName();
	public static final String EXTRA_PACKAGE_NAME = EXTRA_PREFIX + ".pn";
	public static final String EXTRA_APP_NAME = EXTRA_PREFIX + ".an";

	public static void startForApp(Context ctx, String packageName, String appName) {
		Intent i = new Intent(ctx, ActivityLogOfAppWnd.class);
		// A name skipped here reads back as null through getStringExtra in onCreate.
		if (packageName != null) {
			i.putExtra(EXTRA_PACKAGE_NAME, packageName);
		}
		if (appName != null) {
			i.putExtra(EXTRA_APP_NAME, appName);
		}
		ctx.startActivity(i);
	}

	@Override
	public final String getScreenName() {
		return "/ActivityLog/App";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.install_log_of_app_wnd);
		setupToolbar(R.id.toolbar_top);

		FragmentManagerWrapper fm = getFragments();
		// The list is added only to an empty container, so a re-created window keeps its existing
		// fragment instead of stacking a second one.
		if (fm.findFragmentById(R.id.container) == null) {
			ActivityLogListFragment f = ActivityLogListFragment.newInstance(
				getIntent().getStringExtra(EXTRA_PACKAGE_NAME),
				getIntent().getStringExtra(EXTRA_APP_NAME));
			fm.beginTransaction().add(R.id.container, f).commit();
		}
		loadAd("/Ad/ActivityLog/App");
	}
}
