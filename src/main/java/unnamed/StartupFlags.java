/*
 * Older name of the licence state read by the startup steps: the same flags as
 * LicenseState.INSTANCE. adsEnabled: licensing and ads apply; consentDone / adsHidden: PRO (no ads,
 * no consent, no licence screen); adsBlocked: an ad-free period runs; isSkipped: no licence is
 * needed. enabled / initialized / signatureMismatch are proActive / proFlag / proOverride.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

public final class StartupFlags {
    public static final StartupFlags INSTANCE = new StartupFlags(LicenseState.INSTANCE);
    public static final StartupFlags instance = INSTANCE;

    public final LicenseState state;
    public final AtomicBoolean adsEnabled;
    public final AtomicBoolean consentDone;
    public final AtomicBoolean adsHidden;
    public final AtomicBoolean adsBlocked;
    public final AtomicBoolean enabled;
    public final AtomicBoolean initialized;
    public final AtomicBoolean signatureMismatch;

    public StartupFlags(LicenseState state) {
        this.state = state;
        adsEnabled = state.enabled;
        consentDone = adsHidden = initialized = state.proFlag;
        adsBlocked = state.adFree;
        enabled = state.proActive;
        signatureMismatch = state.proOverride;
    }

    public boolean isSkipped(Context context) {
        return state.isLicensed(context);
    }
}
