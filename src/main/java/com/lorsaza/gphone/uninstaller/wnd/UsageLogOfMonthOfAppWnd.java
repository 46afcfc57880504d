/*
 * Paged-tabs screen for a month of one app's usage log. After the base onCreate it launches a
 * UsageLogSuspendLambda with type byte 0 and reports its page path.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.os.Bundle;

import unnamed.PagedTabsActivity;
import unnamed.ScopeHelper;
import unnamed.UsageLogSuspendLambda;

public final class UsageLogOfMonthOfAppWnd extends PagedTabsActivity {

	public static final int STABLE = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScopeHelper.launch(this, new UsageLogSuspendLambda(this, null, (byte) 0));
	}

	@Override
	public String getTrackingPath() {
		return "/UsageLog/MonthOfApp";
	}
}
