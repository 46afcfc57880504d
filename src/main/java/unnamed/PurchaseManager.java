/*
 * Purchases as known before billing answered: none. getDefault / getOrders give a new empty list
 * (BillingHelper hands it out until its purchase cache is initialized). INSTANCE also carries the
 * licence gate of the purchase buttons: canPurchase (licensing applies) and pending (PRO), the
 * same flags as LicenseState.INSTANCE.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PurchaseManager {
    public static final PurchaseManager INSTANCE = new PurchaseManager((byte) 0);

    public final byte kind;
    public final AtomicBoolean pending = LicenseState.INSTANCE.proFlag;

    public PurchaseManager(byte kind) {
        this.kind = kind;
    }

    public ArrayList getDefault() {
        return new ArrayList();
    }

    public ArrayList getOrders() {
        return new ArrayList();
    }

    public boolean canPurchase(Context context) {
        return LicenseState.INSTANCE.needsLicense(context);
    }
}
