/*
 * Stand-in for Play Billing's BillingClientTesting (package-private in the library) as JsonWriter's copied
 * override lambda reads it: the bound billing-override service (null while unbound), the context, and the
 * failure log of a billing call.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.BillingResult;

public class TestingBillingClient {
    public BillingInternals.zzay billingOverrideService;
    public Context context;

    public void logError(int type, BillingResult result, BillingInternals.zzjd reason) {
        Log.w("BillingClientTesting", "billing call " + type + " failed (" + reason + "): " + result.getResponseCode());
    }
}
