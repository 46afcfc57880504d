/*
 * Click handler that starts the level1 one-time in-app purchase. restorePending is set and
 * ReviewPrompter.requestReview is called only when purchaseSku returns true.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.view.View;

import unnamed.ReviewPrompter;

public final class Level1PurchaseClickListener implements View.OnClickListener {

	public final LicWnd licWnd;

	public Level1PurchaseClickListener(final LicWnd wnd) {
		licWnd = wnd;
	}

	@Override
	public void onClick(View v) {
		if (licWnd.mHbFragment.purchaseSku("level1_2016",
				"inapp")) {
			licWnd.mRestorePending = true;
			ReviewPrompter.requestReview(licWnd);
		}
	}
}
