/*
 * Stand-in for the Play Billing client implementation (BillingClientImpl, obfuscated gyz in the
 * billing version the copied branches of DispatchRunnable2 / PriorityRunnable came from; package-
 * private in the library): 軉(type, result, reason) logs a failed call, 躟 = the broadcast manager
 * holding the purchases listener (billingManager), 鷻 = the service connection's setup listener
 * (鐼 = setup finished, 躟() = service disconnected).
 */
package com.android.billingclient.api;

import android.util.Log;

public abstract class gyz extends BillingClient {
    public final Broadcasts 躟 = new Broadcasts();
    public final SetupCallbacks 鷻 = new SetupCallbacks();

    public void 軉(int type, BillingResult result, unnamed.BillingInternals.zzjd reason) {
        Log.w("BillingClient", "billing call " + type + " failed (" + reason + "): " + result.getResponseCode());
    }

    /** The purchases-updated listener the client reports to. */
    public static final class Broadcasts {
        public PurchasesUpdatedListener billingManager;
    }

    /** The listener of startConnection. */
    public static final class SetupCallbacks {
        public BillingClientStateListener listener;

        public void 鐼(BillingResult result) {
            if (listener != null) {
                listener.onBillingSetupFinished(result);
            }
        }

        public void 躟() {
            if (listener != null) {
                listener.onBillingServiceDisconnected();
            }
        }
    }
}
