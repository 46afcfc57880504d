/*
 * Handles the end of a purchase load through a weak reference to the fragment, and does nothing
 * once the fragment or its LicWnd is gone. An OK result refreshes the license state and logs each
 * purchased item with code 1. It also shows a lic_no_log toast when a restore was pending and the
 * list is empty. Whatever the result, if the fragment is still reachable, it consumes each expired
 * promo purchase and schedules a refresh.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import com.android.billingclient.api.BillingResult;

import android.widget.Toast;

import com.lorsaza.gphone.uninstaller.R;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

import unnamed.AppUtils2;
import unnamed.BillingHelper;
import unnamed.Purchase2;
import unnamed.Trace2;

public final class LogLoadCallback {
    public final WeakReference<LicWnd.hb> reference;
    public final BillingHelper billing;

    public LogLoadCallback(WeakReference<LicWnd.hb> reference, BillingHelper billing) {
        this.reference = reference;
        this.billing = billing;
    }

    public final void onLogLoaded(BillingResult result) {
        LicWnd.hb fragment = reference.get();
        LicWnd wnd = fragment != null ? fragment.getLicWnd() : null;
        if (wnd != null) {
            if (Trace2.isOk(result)) {
                LicWnd.refreshLicenseState(wnd, null);
                List<Purchase2> purchases = Collections.unmodifiableList(billing.getPurchasedItems());
                if (null != purchases) {
                    for (Purchase2 purchase : purchases) {
                        LicWnd.logPurchaseResult(wnd, purchase, 1);
                    }
                }
                // The toast needs both a pending restore and an empty list. A successful load with
                // purchases shows no toast.
                if (wnd.mRestorePending && purchases.isEmpty()) {
                    AppUtils2.showToast(wnd, R.string.lic_no_log, Toast.LENGTH_SHORT);
                }
            }
            // The reference is read again because the fragment may have been released during the
            // calls above.
            fragment = reference.get();
            if (fragment != null) {
                LicWnd licWnd = fragment.getLicWnd();
                if (licWnd != null) {
                    List<Purchase2> purchases = LicWnd.getPurchases();
                    // Only promo SKUs are checked. For each one that LicWnd.isExpired reports as
                    // expired, the fragment consumes the purchase, matching on productId.
                    if (null != purchases && !purchases.isEmpty()) {
                        for (Purchase2 purchase : purchases) {
                            String purchasedSku = purchase.productId;
                            if (LicWnd.isPromoSku(purchasedSku)) {
                                if (LicWnd.isExpired(purchase)) {
                                    fragment.consumePurchase(purchase);
                                }
                            }
                        }
                    }
                }
                fragment.scheduleRefresh();
            }
        }
    }
}
