/*
 * An activity that hosts AppListFrg and shows the selection as "selected/total" in the toolbar
 * title. It tracks both counts from the fragment's SelectionListener calls. launchForPackage adds
 * a package extra, which onCreate passes to the fragment as pendingPackage so the list scrolls to
 * that app once loaded. Ads are attached only on the first onResumeFragments call, and the ad
 * listener is removed in onDestroy.
 */
package com.lorsaza.gphone.uninstaller.cat.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import com.lorsaza.gphone.uninstaller.R;

import unnamed.AdHelper;
import unnamed.AdManager;
import unnamed.BaseWnd;
import unnamed.LocaleHelper;

public final class EditAppCategoryWnd extends BaseWnd implements AdHelper.Listener, AppListFrg.SelectionListener {

	private int totalCount;
	private int selectedCount;
	/**
	 * Prefixed with the class name so the key cannot clash with other extras.
	 */
	private static final String EXTRA_PACKAGE = EditAppCategoryWnd.class.getName() + ".pk";

	public static void launch(Activity act) {
		act.startActivity(new Intent(act, EditAppCategoryWnd.class));
	}

	public static void launchForPackage(Activity act, String packageName) {
		final Intent it = new Intent(act, EditAppCategoryWnd.class);
		it.putExtra(EXTRA_PACKAGE, packageName);
		act.startActivity(it);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_category_wnd);
		SetSupportActionBar(R.id.toolbar);

		final String pendingPackage = getIntent().getStringExtra(EXTRA_PACKAGE);
		// The fragment comes from the layout. pendingPackage only takes effect if it is set before
		// the fragment's onAppListLoaded runs.
		final AppListFrg frg = (AppListFrg) getSupportFragmentManager().findFragmentById(R.id.app_list);
		if (frg != null && pendingPackage != null) {
			frg.pendingPackage = pendingPackage;
		}
	}

	@Override
	public void onDestroy() {
		AdManager.getInstance().removeListener((AdHelper.Listener) this);
		super.onDestroy();
	}

	@Override
	public void onResumeFragments() {
		super.onResumeFragments();
		// Runs only on the first call, so rotations or returns to the screen do not track or
		// attach again.
		if (GetResumeFragmentsCalledCount() == 1) {
			trackPage("/Ad/EditAppCategory");
			AdManager.attach((Activity) this);
		}
	}

	@Override
	public void onTotalCountChanged(int count) {
		totalCount = count;
		updateTitle();
	}

	@Override
	public void onSelectedCountChanged(int count) {
		selectedCount = count;
		updateTitle();
	}

	private void updateTitle() {
		final ActionBar ab = getSupportActionBar();
		if (ab != null) {
			// With 3 of 40 apps selected, the title reads "3/40", with digits formatted in
			// LocaleHelper's locale.
			ab.驌(String.format(LocaleHelper.getLocale(), "%d/%d", selectedCount, totalCount));
		}
	}

	@Override
	public void onAdStateChanged(boolean changed) {
	}

	@Override
	public void onAdClosed() {
	}

	@Override
	public String getScreenName() {
		return "/EditAppCategory";
	}
}
