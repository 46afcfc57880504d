/*
 * Week usage-log screen that inherits all of its behaviour from UsageLogActivity.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import unnamed.UsageLogActivity;

public final class UsageLogOfWeekWnd extends UsageLogActivity {
	public static final int STABLE = 0;
	/**
	 * Read (and ignored) by callers before they launch this window; the window's kind travels in
	 * the launch extras instead.
	 */
	public static final int modeId = 0;
	/** Read (and ignored) by UsageCardFragment2 before it launches this window, like modeId. */
	public static final int launchFlags = 0;
}
