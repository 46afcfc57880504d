/*
 * Click handler for the m1 subscription purchase. restorePending is set and
 * ReviewPrompter.requestReview is called only when purchaseSku returns true.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.view.View;

import unnamed.ReviewPrompter;

public final class M1SubsClickListener implements View.OnClickListener {

	public final LicWnd licWnd;

	public M1SubsClickListener(final LicWnd wnd) {
		licWnd = wnd;
	}

	@Override
	public void onClick(View v) {
		if (licWnd.mHbFragment.purchaseSku("m1_2025_100_subs",
				"subs")) {
			licWnd.mRestorePending = true;
			ReviewPrompter.requestReview(licWnd);
		}
	}
}
