/*
 * Ads configuration of the app: the ads SDK application id, set by the application in the main
 * process (AppBase) and used when the SDK is started (AppInit).
 */
package unnamed;

public final class AdConfig {
    public static volatile String appId;
}
