/*
 * A Callable that asks a billing client's bound service for details of one SKU. It reads the
 * service reference under the client's lock. With no service, it returns a serviceDisconnected
 * bundle with code 107. Otherwise it forwards the API version, the package name, the SKU type, the
 * SKU and the extra bundle. Failures are turned into result bundles instead of being thrown:
 * DeadObjectException maps to serviceDisconnected, any other exception maps to serviceError, and
 * both use code 5 and carry the exception description when there is one.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.os.DeadObjectException;

import java.util.concurrent.Callable;

public final class ServiceCallable implements Callable {
    public final com.android.billingclient.api.hb client;
    public final int apiVersion;
    public final String skuType;
    public final String sku;
    public final Bundle extraParams;

    public ServiceCallable(com.android.billingclient.api.hb _client, int _api, String _skuType, String _sku, SettingsEditor e, Bundle bundle) {
        client = _client;
        apiVersion = _api;
        skuType = _skuType;
        sku = _sku;
        extraParams = bundle;
    }

    @Override
    public final Object call() {
        com.android.billingclient.api.hb client = this.client;
        int apiVersion = this.apiVersion;
        String skuType = this.skuType;
        String sku = this.sku;
        Bundle extraParams = this.extraParams;
        BaseBundle result;
        try {
            HasIdentity forwardRequest;
            // Reading the reference inside the synchronized block ensures it sees the latest value
            // written under that same lock object.
            synchronized(client.碁) {
                forwardRequest = client.鱮;
            }
            return forwardRequest == null ? BillingResults.toBundle(BillingResponses.serviceDisconnected, 107) : ((BillingServiceProxy) forwardRequest).requestDetails(apiVersion, client.鑐.getPackageName(), skuType, sku, extraParams);
        } catch (DeadObjectException e) {
            ResponseInfo response = BillingResponses.serviceDisconnected;
            String details = ExceptionUtil.describe(e);
            result = BillingResults.toBundle(response, 5);
            if (details != null) {
                // The description is added under "ADDITIONAL_LOG_DETAILS" only when
                // ExceptionUtil.describe returns non-null.
                result.putString("ADDITIONAL_LOG_DETAILS", details);
            }
        } catch (Exception e) {
            ResponseInfo response = BillingResponses.serviceError;
            String details = ExceptionUtil.describe(e);
            result = BillingResults.toBundle(response, 5);
            if (details != null) {
                result.putString("ADDITIONAL_LOG_DETAILS", details);
            }
        }
        return result;
    }
}
