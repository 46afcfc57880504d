/*
 * Small holder whose role is picked by kind. Kind 24 (ErrorReporter's copied Tink key parsing) is
 * secret key bytes: value holds the ByteArrayWrapper with the key material. Other users of this
 * name add their kinds' members here.
 */
package unnamed;

public class AuthRetryStep {
    public final Object value;
    public final byte kind;

    public AuthRetryStep(Object value, byte kind) {
        this.value = value;
        this.kind = kind;
    }

    /**
     * Kind 8, the end of the licence screen's product query (MultiTypeHolder.onQueryPurchases: value is that
     * holder, third the screen's LicQueryCallback, fourth the BillingHelper): the details found go into the
     * helper's product cache, as InventoryQueryTask.onDetails does, then the screen hears the result.
     */
    public void complete(com.android.billingclient.api.BillingResult result, java.util.List details) {
        MultiTypeHolder query = (MultiTypeHolder) value;
        BillingHelper helper = (BillingHelper) query.fourth;
        if (details != null) {
            synchronized (helper.productCache) {
                for (Object entry : details) {
                    helper.productCache.put(((com.android.billingclient.api.ProductDetails) entry).getProductId(), entry);
                }
            }
        }
        ((com.lorsaza.gphone.uninstaller.wnd.LicQueryCallback) query.third).onQueryResult(result);
    }
}
