/*
 * Settings object held by InstallReferrerHelper.config. Only its DEFAULT instance is ever read,
 * and nothing reads a value from it: the referrer record's own settings (the "_install_referrer"
 * preferences and their keys) live in InstallReferrerHelper itself.
 */
package unnamed;

public final class ReferrerConfig {
    public static final ReferrerConfig DEFAULT = new ReferrerConfig();

    private ReferrerConfig() {
    }
}
