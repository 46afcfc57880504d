/*
 * Handles a purchase result through a weak reference to the fragment. If the fragment and its
 * LicWnd still exist and the result is OK, it refreshes the license state and logs the order with
 * code 2. It then schedules a refresh whenever the fragment is still reachable, whether or not the
 * purchase succeeded.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import com.android.billingclient.api.BillingResult;

import java.lang.ref.WeakReference;

import unnamed.Purchase2;
import unnamed.Trace2;

public final class PurchaseResultCallback {
    public final WeakReference<LicWnd.hb> reference;

    public PurchaseResultCallback(WeakReference<LicWnd.hb> reference) {
        this.reference = reference;
    }

    public final void onPurchaseResult(BillingResult result, Purchase2 order) {
        LicWnd.hb fragment = reference.get();
        LicWnd wnd = fragment != null ? fragment.getLicWnd() : null;
        if (wnd != null) {
            if (Trace2.isOk(result)) {
                LicWnd.refreshLicenseState(wnd, null);
                LicWnd.logPurchaseResult(wnd, order, 2);
            }
            // The reference is read again in case it was cleared during the calls above.
            fragment = reference.get();
            if (fragment != null) {
                fragment.scheduleRefresh();
            }
        }
    }
}
