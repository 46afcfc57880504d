/*
 * Older name of the licence state: the same flags as LicenseState.INSTANCE, under the names the
 * ad and feature gates use. needsLicense-style checks (isEnabled, isLimited, isEnabledFor,
 * isActive, isEligible) are true when licensing applies; open-style checks (isPremium, isBlocked,
 * isGateOpen, isGated) are true when no licence is needed. The flag fields are PRO unless noted.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AdGate {
    public static final AdGate INSTANCE = new AdGate(LicenseState.INSTANCE);
    public static final AdGate instance = INSTANCE;
    public static final AdGate gate = INSTANCE;
    public static final AtomicBoolean flag = LicenseState.INSTANCE.proFlag;
    public static final AtomicBoolean isFree = LicenseState.INSTANCE.proFlag;

    public final LicenseState state;
    /** Licensing applies to this build. */
    public final AtomicBoolean ready;
    public final AtomicBoolean pro;
    public final AtomicBoolean unlocked;
    public final AtomicBoolean paid;
    public final AtomicBoolean premiumFlag;
    public final AtomicBoolean shown;
    public final AtomicBoolean blockedFlag;
    public final AtomicBoolean enabledFlag;
    public final AtomicBoolean overrideFlag;
    public final AtomicBoolean fallbackFlag;
    public final AtomicBoolean adLoaded;
    public final AtomicBoolean beforeUpdate;
    /** proActive */
    public final AtomicBoolean adEnabled;
    public final AtomicBoolean afterUpdate;
    /** proOverride: the signature did not match. */
    public final AtomicBoolean adBlocked;
    /** An ad-free period is running. */
    public final AtomicBoolean optOutFlag;
    /** The launcher's purchase prompt is waiting for its result. */
    public final AtomicBoolean pending;

    public AdGate(LicenseState state) {
        this.state = state;
        ready = state.enabled;
        pro = unlocked = paid = premiumFlag = shown = blockedFlag = enabledFlag = overrideFlag = fallbackFlag
                = adLoaded = beforeUpdate = state.proFlag;
        adEnabled = afterUpdate = state.proActive;
        adBlocked = state.proOverride;
        optOutFlag = state.adFree;
        pending = state.promptPending;
    }

    public static boolean isEnabled(Context context) {
        return LicenseState.INSTANCE.needsLicense(context);
    }

    public boolean isLimited(Context context) {
        return state.needsLicense(context);
    }

    public boolean needsLicense(Context context) {
        return state.needsLicense(context);
    }

    public boolean isEnabledFor(Context context) {
        return state.needsLicense(context);
    }

    public boolean isActive(Context context) {
        return state.needsLicense(context);
    }

    public boolean isEligible(Context context) {
        return state.needsLicense(context);
    }

    public boolean isPremium(Context context) {
        return state.isLicensed(context);
    }

    public boolean isBlocked(Context context) {
        return state.isLicensed(context);
    }

    public boolean isGateOpen(Context context) {
        return state.isLicensed(context);
    }

    public boolean isGated(Context context) {
        return state.isLicensed(context);
    }
}
