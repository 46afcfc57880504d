/*
 * Passes a fixed billing-override callback interface descriptor to the zzaz base and keeps the
 * given zzp callback in a public field.
 */
package unnamed;

import unnamed.BillingInternals.zzaz;
import unnamed.BillingInternals.zzp;

public final class BillingOverrideCallbackStub extends zzaz {
    public final zzp callback;

    public BillingOverrideCallbackStub(zzp callback) {
        super("com.google.android.apps.play.billingtestcompanion.aidl.IBillingOverrideServiceCallback");
        this.callback = callback;
    }
}
