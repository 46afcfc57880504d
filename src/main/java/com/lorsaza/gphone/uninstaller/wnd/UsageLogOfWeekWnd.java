/*
 * Week usage-log screen that inherits all of its behaviour from UsageLogActivity.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import unnamed.UsageLogActivity;

public final class UsageLogOfWeekWnd extends UsageLogActivity {
	public static final int STABLE = 0;
}
