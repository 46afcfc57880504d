package com.lorsaza.gphone.uninstaller.wnd;

import java.lang.ref.WeakReference;

import unnamed.BillingEventInfo;
import unnamed.Purchase2;
import unnamed.Trace2;

/**
 * Holds the fragment weakly, so a purchase result arriving after the screen closed is dropped.
 */
public final class PurchaseResultCallback {
    public final WeakReference<LicWnd.LicFragment> reference;

    public PurchaseResultCallback(WeakReference<LicWnd.LicFragment> reference) {
        this.reference = reference;
    }

    public final void onPurchaseResult(BillingEventInfo result, Purchase2 order) {
        LicWnd.LicFragment fragment = reference.get();
        LicWnd wnd = fragment != null ? fragment.getLicWnd() : null;
        if (wnd != null) {
            if (Trace2.isSuccess(result)) {
                LicWnd.refreshProLicense(wnd, null);
                // Only successful purchases refresh the license and are logged. The screen
                // refreshes in either case.
                LicWnd.logPurchase(wnd, order, 2);
            }
            fragment = reference.get();
            if (fragment != null) {
                fragment.postRefresh();
            }
        }
    }
}
