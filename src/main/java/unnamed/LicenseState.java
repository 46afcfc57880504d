/*
 * The app's licence state, one object for the process (INSTANCE). Two facts decide everything:
 * enabled (this build sells PRO and shows ads; the application sets it at start) and the PRO
 * licence, which LicWnd.refreshLicenseState writes from the purchases the billing layer reports
 * (proActive and proFlag together; proOverride when the package signature does not match, which
 * refuses every purchase). Without enabled, no licence is needed and every feature is open.
 * The older names of this object (AdGate, LicenseManager, StartupFlags, AdFreeState,
 * LicenseHelper, LicenseInfo, PurchaseManager) hand out these same flags.
 * Callers test a gate as "needsLicense(ctx) && !pro" (locked) or "isLicensed(ctx) || pro" (open).
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LicenseState {
    public static final LicenseState INSTANCE = new LicenseState();
    public static final LicenseState instance = INSTANCE;
    public static final LicenseState STATE = INSTANCE;

    /** Licensing and ads apply to this build. */
    public final AtomicBoolean enabled = new AtomicBoolean(false);
    /** PRO from an active purchase (written together with proFlag). */
    public final AtomicBoolean proActive = new AtomicBoolean(false);
    /** PRO from an active purchase: the flag features test. */
    public final AtomicBoolean proFlag = new AtomicBoolean(false);
    /** The package signature did not match: purchases are not honoured. */
    public final AtomicBoolean proOverride = new AtomicBoolean(false);
    /** An ad-free period earned with a rewarded video is running. */
    public final AtomicBoolean adFree = new AtomicBoolean(false);
    /** Purchases were read from billing at least once. */
    public final AtomicBoolean purchaseLoaded = new AtomicBoolean(false);
    /** A promo licence was asked for (the "view licence" menu replaces "purchase"). */
    public final AtomicBoolean promoRequested = new AtomicBoolean(false);
    /** The purchase prompt of the launcher is open / waiting for its result. */
    public final AtomicBoolean promptShown = new AtomicBoolean(false);
    public final AtomicBoolean promptPending = new AtomicBoolean(false);

    // The same flags under the names callers use.
    public final AtomicBoolean pendingRefresh = enabled;
    public final AtomicBoolean checkNeeded = enabled;
    /** MainWnd2's name for promoRequested (its menu offers "licensed info" in place of "purchase", as BaseWnd2's). */
    public final AtomicBoolean licensed = promoRequested;
    public final AtomicBoolean pro = enabled;
    public final AtomicBoolean unlocked = proFlag;
    public final AtomicBoolean trial = proFlag;
    public static final AtomicBoolean licenseChanged = INSTANCE.enabled;
    public static final AtomicBoolean isLicensed = INSTANCE.proFlag;

    /** PRO: no licence needed, or an honoured purchase. */
    public boolean isPro() {
        return !enabled.get() || (proFlag.get() && !proOverride.get());
    }

    /** A licence is needed for locked features (licensing applies). */
    public boolean needsLicense(Context context) {
        return enabled.get();
    }

    /** No licence is needed here: licensing does not apply to this build. */
    public boolean isLicensed(Context context) {
        return !enabled.get();
    }

    /** PRO bought and honoured (not just "no licence needed"). */
    public boolean hasPurchase(Context context) {
        return enabled.get() && proFlag.get() && !proOverride.get();
    }

    /** Ads show: licensing applies, no PRO and no ad-free period. */
    public boolean shouldShowAds(Context context) {
        return enabled.get() && !isPro() && !adFree.get();
    }

    public boolean isLimited(Context context) {
        return needsLicense(context);
    }

    public boolean shouldRefresh(Context context) {
        return needsLicense(context);
    }

    public boolean isPurchased(Context context) {
        return hasPurchase(context);
    }

    public boolean isSubscribed(Context context) {
        return hasPurchase(context);
    }

    public boolean hasPurchased(Context context) {
        return hasPurchase(context);
    }

    public boolean isUnlicensed(Context context) {
        return !hasPurchase(context);
    }

    public static boolean showsAds(Context context) {
        return INSTANCE.shouldShowAds(context);
    }

    public static boolean requiresLicense(Context context) {
        return INSTANCE.needsLicense(context);
    }
}
