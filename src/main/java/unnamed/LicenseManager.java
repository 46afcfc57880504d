/*
 * Older name of the licence state used by the settings gates: the same flags as
 * LicenseState.INSTANCE. isLicenseRequired / checkPremium: licensing applies; hasFreeAccess: no
 * licence is needed; proUnlocked / premiumUnlocked: PRO.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LicenseManager {
    public static final LicenseManager instance = new LicenseManager(LicenseState.INSTANCE);

    public final LicenseState state;
    public final AtomicBoolean needsRefresh;
    public final AtomicBoolean proUnlocked;
    public final AtomicBoolean premiumUnlocked;

    public LicenseManager(LicenseState state) {
        this.state = state;
        needsRefresh = state.enabled;
        proUnlocked = premiumUnlocked = state.proFlag;
    }

    public boolean isLicenseRequired(Context context) {
        return state.needsLicense(context);
    }

    public boolean checkPremium(Context context) {
        return state.needsLicense(context);
    }

    public boolean hasFreeAccess(Context context) {
        return state.isLicensed(context);
    }
}
