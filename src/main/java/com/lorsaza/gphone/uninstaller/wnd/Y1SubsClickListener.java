/*
 * Click handler for the y1 subscription purchase. restorePending is set and
 * ReviewPrompter.requestReview is called only when purchaseSku returns true.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.view.View;

import unnamed.ReviewPrompter;

public final class Y1SubsClickListener implements View.OnClickListener {

	public final LicWnd licWnd;

	public Y1SubsClickListener(final LicWnd wnd) {
		licWnd = wnd;
	}

	@Override
	public void onClick(View v) {
		if (licWnd.mHbFragment.purchaseSku("y1_2025_100_subs",
				"subs")) {
			licWnd.mRestorePending = true;
			ReviewPrompter.requestReview(licWnd);
		}
	}
}
