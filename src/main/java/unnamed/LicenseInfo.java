/*
 * Snapshot of the licence state for the older callers: pro (PRO, or no licence needed) and
 * adFree (no ads: PRO or a running ad-free period).
 */
package unnamed;

public final class LicenseInfo {
    public final boolean pro;
    public final boolean adFree;

    public LicenseInfo(boolean pro, boolean adFree) {
        this.pro = pro;
        this.adFree = adFree;
    }

    public static LicenseInfo get() {
        LicenseState state = LicenseState.INSTANCE;
        boolean pro = state.isPro();
        return new LicenseInfo(pro, pro || state.adFree.get());
    }
}
