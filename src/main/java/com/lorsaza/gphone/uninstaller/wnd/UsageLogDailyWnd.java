/*
 * Shows the app-wide daily usage log in the main tabbed layout. It sets the title, shows an ad
 * once, and ties pager swiping to tab visibility.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import unnamed.MainTabsActivity;

public final class UsageLogDailyWnd extends MainTabsActivity {
	public static final int startPage = 0;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final ActionBar bar = getSupportActionBar();
		if (bar != null) {
			bar.setTitle(getString(2131886432));
		}
	}

	@Override
	public final void onResumeFragments() {
		super.onResumeFragments();
		// Only the first fragment resume shows the ad, so returning to the screen does not show
		// another.
		if (GetResumeFragmentsCalledCount() == 1) {
			showAd("/Ad/UsageLog");
		}
	}

	/** Lets the pager swipe again (a page stopped handling a touch). */
	public final void onTabShown() {
		// viewPager may be null, and then the paging change is skipped.
		if (viewPager != null) {
			viewPager.pagingEnabled = true;
		}
	}

	/** Stops pager swipes while a page handles a touch. */
	public final void onTabHidden() {
		if (viewPager != null) {
			viewPager.pagingEnabled = false;
		}
	}

	/** A page's on/off report (FragmentToggleCallback): like the other usage-log windows, nothing to keep here. */
	@Override
	public final void setActive(boolean active) {
	}
}
