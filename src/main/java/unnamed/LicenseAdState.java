/*
 * The rewarded-ad offer of the licence dialog (LicenseDialogFragment): one ad unit (the app's own
 * unit id is not in this build, see RewardedAdBase.AD_UNIT_ID).
 */
package unnamed;

public final class LicenseAdState extends RewardedAd2 {
    public LicenseAdState() {
        adUnitId = RewardedAdBase.AD_UNIT_ID;
    }

    @Override
    public String currentAdKey() {
        return adUnitId;
    }
}
