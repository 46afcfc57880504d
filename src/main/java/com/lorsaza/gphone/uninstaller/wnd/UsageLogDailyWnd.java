/*
 * Shows the app-wide daily usage log in the main tabbed layout. It sets the title, shows an ad
 * once, and ties pager swiping to tab visibility.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.os.Bundle;

import unnamed.MainTabsActivity;
import unnamed.PagingListener;
import unnamed.StatsTabFragment;
import unnamed.SupportActionBar;
import unnamed.TrackedPage;

public final class UsageLogDailyWnd extends MainTabsActivity implements TrackedPage, PagingListener, StatsTabFragment {
	public static final int startPage = 0;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final SupportActionBar bar = getSupportActionBar();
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

	@Override
	public final void onTabShown() {
		// viewPager may be null, and then the paging change is skipped.
		if (viewPager != null) {
			viewPager.pagingEnabled = true;
		}
	}

	@Override
	public final void onTabHidden() {
		if (viewPager != null) {
			viewPager.pagingEnabled = false;
		}
	}
}
