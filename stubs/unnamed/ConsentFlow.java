/*
 * Stand-in for the UMP SDK's consent-info request (the owner, activity, test-device flag and variant). UMP is
 * not served: run answers "consent not required, no form".
 */
package unnamed;

import android.app.Activity;

public final class ConsentFlow {
    public final Object owner;
    public final Activity activity;
    public final BoolRef testDevice;
    public final VariantType variant;

    public ConsentFlow(Object owner, Activity activity, BoolRef testDevice, VariantType variant) {
        this.owner = owner;
        this.activity = activity;
        this.testDevice = testDevice;
        this.variant = variant;
    }

    public static PendingResult run(ConsentFlow flow) {
        return new PendingResult(PendingResult.NOT_REQUIRED, false);
    }
}
