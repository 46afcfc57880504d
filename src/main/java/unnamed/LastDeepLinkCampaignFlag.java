/*
 * Holds one boolean measurement flag, which defaults to false and is created through the
 * registry's factory.
 */
package unnamed;

public final class LastDeepLinkCampaignFlag {
    public static final MeasurementFlag LAST_DEEP_LINK_CAMPAIGN_FLAG = MeasurementFlagRegistry.factory.createFlag("measurement.sdk.collection.last_deep_link_referrer_campaign2", false);

}
