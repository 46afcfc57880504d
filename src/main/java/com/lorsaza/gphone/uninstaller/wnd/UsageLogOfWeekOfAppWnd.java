/*
 * Paged-tabs screen for a week of one app's usage log. After the base onCreate it launches a
 * UsageLogSuspendLambda with type byte 1 and reports its page path.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.os.Bundle;

import unnamed.PagedTabsActivity;
import unnamed.ScopeHelper;
import unnamed.UsageLogSuspendLambda;

public final class UsageLogOfWeekOfAppWnd extends PagedTabsActivity {

	public static final int STABLE = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScopeHelper.launch(this, new UsageLogSuspendLambda(this, null, (byte) 1));
	}

	@Override
	public String getTrackingPath() {
		return "/UsageLog/WeekOfApp";
	}
}
