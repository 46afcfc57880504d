/*
 * Older name of the licence state used by the rewarded ad-free offer: enabled is
 * LicenseState.INSTANCE.enabled (licensing and ads apply); adFree is the running ad-free period.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AdFreeState {
    public static final AdFreeState instance = new AdFreeState(LicenseState.INSTANCE);

    public final AtomicBoolean enabled;
    public final AtomicBoolean adFree;

    public AdFreeState(LicenseState state) {
        enabled = state.enabled;
        adFree = state.adFree;
    }
}
