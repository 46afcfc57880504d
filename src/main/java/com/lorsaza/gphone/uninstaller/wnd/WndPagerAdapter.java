/*
 * Tab pager adapter whose page-change callback runs the base handling first and then hides the
 * drawer hint when the host activity is a MainWnd2.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.app.Activity;

import unnamed.MainWnd2;
import unnamed.UpperCaseTabAdapter;

import androidx.fragment.app.FragmentManager;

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

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();

		final Activity ctx = getHostWnd();
		if (ctx instanceof MainWnd2) {
			((MainWnd2)ctx).hideDrawerHint();
		}
	}

}
