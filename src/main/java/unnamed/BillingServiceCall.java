/*
 * Makes one request to the Play Billing service as a Callable. It passes the API version, the
 * calling package name, the item type, a continuation token and extra options to the bound
 * service, and it returns the service's response Bundle. When the client holds no service, or the
 * call throws, it returns an error Bundle instead of throwing. That Bundle is built by zzc.鐼 from
 * a response code and a zzjd event type.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;

import android.os.Bundle;
import android.os.DeadObjectException;

import com.android.billingclient.api.gyz;
import com.google.android.gms.internal.play_billing.zzan;
import com.google.android.gms.internal.play_billing.zzap;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzjd;

import java.util.concurrent.Callable;

public final class BillingServiceCall implements Callable {
    public final gyz billingClient;
    public final int apiVersion;
    public final String itemType;
    public final String continuationToken;
    public final Bundle extras;

    public BillingServiceCall(gyz client, int apiVersion, String itemType, String continuationToken, PrefsEditor callback, Bundle extras) {
        this.billingClient = client;
        this.apiVersion = apiVersion;
        this.itemType = itemType;
        this.continuationToken = continuationToken;
        this.extras = extras;
    }

    @Override
    public final Object call() {
        final gyz client = billingClient;
        final int apiVersion = this.apiVersion;
        final String itemType = this.itemType;
        final String continuationToken = this.continuationToken;
        final Bundle extras = this.extras;
        Bundle bundle;
        try {
            final zzap service;
            // Only reading the service reference happens while holding client.靋; the remote call
            // runs after the lock is released.
            synchronized (client.靋) {
                service = client.虪;
            }
            // No service gives the caller serviceDisconnected tagged SERVICE_RESET_TO_NULL.
            if (service == null) {
                return zzc.鐼(BillingResponseCode.serviceDisconnected, zzjd.SERVICE_RESET_TO_NULL);
            }
            final String packageName = client.劙.getPackageName();
            return ((zzan) service).ف(apiVersion, packageName, itemType, continuationToken, extras);
        } catch (DeadObjectException e) {
            final BillingResult responseCode = BillingResponseCode.serviceDisconnected;
            final zzjd eventType = zzjd.LAUNCH_BILLING_FLOW_EXCEPTION;
            final String details = BillingLogHelper.describeException(e);
            bundle = zzc.鐼(responseCode, eventType);
            // Details are attached under ADDITIONAL_LOG_DETAILS only when describeException
            // returns non-null; otherwise the Bundle holds just the code and event.
            if (details != null) {
                bundle.putString("ADDITIONAL_LOG_DETAILS", details);
            }
        } catch (Exception e) {
            final BillingResult responseCode = BillingResponseCode.genericError;
            final zzjd eventType = zzjd.LAUNCH_BILLING_FLOW_EXCEPTION;
            final String details = BillingLogHelper.describeException(e);
            bundle = zzc.鐼(responseCode, eventType);
            if (details != null) {
                bundle.putString("ADDITIONAL_LOG_DETAILS", details);
            }
        }
        return bundle;
    }
}
