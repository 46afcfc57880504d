/*
 * Tab pager adapter whose page-change callback runs the base handling first and then hides the
 * drawer hint when the host activity is a MainWnd2.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.app.Activity;

import unnamed.MainWnd2;
import unnamed.UpperCaseTabAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import unnamed.AllAppsListFragment;
import unnamed.AppListLoaderFactory;
import unnamed.AppObjListLoader;
import unnamed.NativeAdPageFragment;
import unnamed.UninstalledAppsFragment;

public final class WndPagerAdapter extends UpperCaseTabAdapter {

	/**
	 * These are static and shared by every instance. pageIndexes starts empty and lastIndex starts
	 * at Integer.MIN_VALUE.
	 */
	public static int[] pageIndexes = new int[0];
	public static int lastIndex = Integer.MIN_VALUE;

	public WndPagerAdapter(Activity ctx, FragmentManager fmgr, String[] names) {
		super(ctx, fmgr, names);
	}

	/**
	 * Builds the page for the tab's page id (pageIndexes): 0 installed apps, 1 system apps, 2 all apps,
	 * 3 the uninstalled-apps history, 4 the native-ad page (AppListActionSupplier puts it at lastIndex
	 * once ads may show).
	 */
	@Override
	public Fragment getItem(int position) {
		switch (pageIndexes[position]) {
			case 0:
				return new AppObjListLoader();
			case 1:
				return new AppListLoaderFactory();
			case 2:
				return new AllAppsListFragment();
			case 3:
				return new UninstalledAppsFragment();
			case 4:
				return new NativeAdPageFragment();
			default:
				throw new IllegalStateException("no page for id " + pageIndexes[position]);
		}
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();

		final Activity ctx = getHostWnd();
		if (ctx instanceof MainWnd2) {
			((MainWnd2)ctx).hideDrawerHint();
		}
	}

}
