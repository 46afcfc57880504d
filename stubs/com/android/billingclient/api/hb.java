/*
 * Stand-in for the Play Billing client implementation (BillingClientImpl, obfuscated hb; package-
 * private in the library) as TaggedRunnable kinds 14/15 (its request-timeout runnables) call it:
 * ゼ(reason, type, result) logs the failed call (the library sends it to its billing logger).
 */
package com.android.billingclient.api;

import android.util.Log;

public abstract class hb extends BillingClient {
    public void ゼ(int reason, int type, BillingResult result) {
        Log.w("BillingClient", "billing call " + type + " failed (" + reason + "): " + result.getResponseCode() + " " + result.getDebugMessage());
    }
}
