/*
 * Handles a license update through a weak reference to the fragment, and does nothing once the
 * fragment or its LicWnd is gone. An OK result refreshes the license state, and response code 7
 * calls restoreTransactions instead. After either of these, a refresh is posted if the fragment is
 * still reachable.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import com.android.billingclient.api.BillingResult;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.Purchase2;
import unnamed.Trace2;

public final class LicUpdateCallback {
    public final WeakReference<LicWnd.hb> reference;

    public LicUpdateCallback(WeakReference<LicWnd.hb> reference) {
        this.reference = reference;
    }

    public final void onLicUpdate(BillingResult result, List<Purchase2> purchases) {
        LicWnd.hb fragment = reference.get();
        LicWnd wnd = fragment != null ? fragment.getLicWnd() : null;
        if (wnd != null) {
            if (Trace2.isOk(result)) {
                LicWnd.refreshLicenseState(wnd, null);
            } else if (result.getResponseCode() == 7) {
                // makes sure LicWnd is initialized
                String tag = LicWnd.TAG;
                wnd.restoreTransactions();
            }
            // The reference is read again because it may have been cleared while the calls above
            // ran.
            fragment = reference.get();
            if (fragment != null) {
                fragment.postRefresh();
            }
        }
    }
}
