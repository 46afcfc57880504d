/*
 * Ads configuration of the app: the ads SDK application id, set by the application in the main
 * process (AppBase) and used when the SDK is started (AppInit).
 */
package unnamed;

public final class AdConfig {
    public static volatile String appId;

    /** The holder object, under the name AppOpenAdManager reads the ads preference groups through. */
    public static final AdConfig instance = new AdConfig();

    /** The ads preference group of that name (e.g. "admob_open_ads", whose "lst" is the last app-open ad show). */
    public PrefixedStore getGroup(String name) {
        return PrefixedStore.of(name);
    }
}
