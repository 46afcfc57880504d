/*
 * Hosts the activity log as swipeable pages with two ways to switch between them: a sliding tab
 * strip when the show_pager_title resource is true, and otherwise an action-bar spinner of the
 * adapter's titles. Spinner picks and the static selectPageOf both go through selectPage, which
 * keeps the spinner, pager and adapter in step. The open page is saved to preferences in onPause
 * and restored in onCreate.
 */
package com.lorsaza.gphone.uninstaller.al;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.widget.MyPagerSlidingTabStrip;
import com.lorsaza.gphone.uninstaller.widget.MyViewPager;
import com.lorsaza.gphone.uninstaller.wnd.AboutWnd;
import com.lorsaza.gphone.uninstaller.wnd.ExportToCsvWnd;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogWnd;

import unnamed.ActionBarCompat;
import unnamed.ActionBarNavListener;
import unnamed.ActivityLogPageListener;
import unnamed.ActivityLogPagerAdapter;
import unnamed.BaseTabWnd;

public class ActivityLogWnd extends BaseTabWnd implements ActionBarNavListener {
	private ActivityLogPagerAdapter pagerAdapter;
	private MyViewPager viewPager;
	private MyPagerSlidingTabStrip tabStrip;
	private boolean showPagerTitle;

	/**
	 * These static accessors expose the private adapter and selectPage to code outside this class.
	 */
	public static ActivityLogPagerAdapter getPagerAdapter(ActivityLogWnd wnd) {
		return wnd.pagerAdapter;
	}

	public static void selectPageOf(ActivityLogWnd wnd, int pageIndex) {
		wnd.selectPage(pageIndex);
	}

	public static void startActivityLog(Context ctx) {
		Intent i = new Intent(ctx, ActivityLogWnd.class);
		ctx.startActivity(i);
	}

	public static void startWithTab(Context ctx, int tab, boolean noHistory, Bundle extra) {
		startTabActivity(ctx, ActivityLogWnd.class, tab, noHistory, extra);
	}

	@Override
	public final String getScreenName() {
		return "/ActivityLog";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_log_wnd);
		setupToolbar(R.id.toolbar_top);

		showPagerTitle = getResources().getBoolean(R.bool.show_pager_title);
		ActionBarCompat ab = getActionBarHelper().getActionBar();
		if (ab != null) {
			ab.setDisplayHomeAsUpEnabled(true);
			// list navigation only when the pager titles are hidden
			ab.setNavigationMode(showPagerTitle ? 0 : 1);
		}
		ab = getActionBarHelper().getActionBar();

		viewPager = (MyViewPager)findViewById(R.id.pager);
		pagerAdapter = new ActivityLogPagerAdapter(this, getFragments());
		viewPager.setAdapter(pagerAdapter);

		tabStrip = (MyPagerSlidingTabStrip)findViewById(R.id.pager_title);
		// A hidden strip is still bound to the pager and still gets the page listener attached.
		if (!showPagerTitle) {
			tabStrip.setVisibility(View.GONE);
		}
		tabStrip.setViewPager(viewPager);
		tabStrip.setOnPageChangeListener(new ActivityLogPageListener(this));
		if (ab != null) {
			// Spinner entries are the adapter's page titles, so each spinner position matches the
			// page index one to one.
			ArrayAdapter<CharSequence> spinnerAdapter = new ArrayAdapter<>(
				ab.getThemedContext(), R.layout.gab_action_spinner_item, pagerAdapter.titles);
			spinnerAdapter.setDropDownViewResource(R.layout.gab_action_spinner_dropdown_item);
			ab.setListNavigationCallbacks(spinnerAdapter, this);
		}
		// Restores the page that onPause saved.
		int lastTab = PrefWnd.getActivityLogTab(this);
		viewPager.setCurrentItem(lastTab);
		setupAd("/Ad/ActivityLog");
	}

	@Override
	protected void onPause() {
		PrefWnd.saveActivityLogTab(this, viewPager.getCurrentItem());
		super.onPause();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Base items are inflated first. Returning true shows the menu regardless of what the base
		// returned.
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.activity_log_wnd, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_usage_history:
			UsageLogWnd.start(this);
			break;
		case R.id.menu_export:
			ExportToCsvWnd.start(this, 0);
			break;
		case R.id.menu_help:
			AboutWnd.show(this, 15, -1);
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	public final void onPrepareOptionsMenu(MenuInflater inflater, Menu menu) {
		super.onPrepareOptionsMenu(inflater, menu);
		MenuItem item = menu.findItem(R.id.menu_activity_log);
		item.setChecked(true);
	}

	@Override
	public final boolean onNavigationItemSelected(int itemPosition) {
		selectPage(itemPosition);
		return true;
	}

	private void selectPage(int index) {
		ActionBarCompat ab = getActionBarHelper().getActionBar();
		// The spinner is synced only when it is the visible navigation. Any exception it throws is
		// swallowed so the pager still moves.
		if ((!showPagerTitle) && (ab != null)) {
			try {
				ab.setSelectedNavigationItem(index);
			} catch (Exception ignored) { }
		}
		// The pager call is skipped when it is already on that page, so a selection matching the
		// current page does not move it again.
		if (index != viewPager.getCurrentItem()) {
			viewPager.setCurrentItemDirect(index);
		}
		// The adapter is refreshed every time, even when the page did not change.
		pagerAdapter.notifyDataSetChanged();
	}

	@Override
	protected final void handleInitialTab() {
		// Before the pager exists, the page counts as 0.
		int pageId = (viewPager == null) ? 0 : viewPager.getCurrentItem();
		// For example, on page 1 with tabIndex 2 the base handling is skipped, while on page 3 it
		// runs for any tabIndex.
		if ((pageId == 0) || (pageId == 1)) {
			// on the first two pages only for tab index 0
			if ((tabIndex >= 0) && (tabIndex <= 0)) {
				super.handleInitialTab();
			}
		} else {
			super.handleInitialTab();
		}
	}
}
