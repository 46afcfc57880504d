/*
 * Stands in for the ads SDK's obfuscated ds0 (not served): a registered attestation mechanism;
 * a() = whether it is enabled. None is registered in this build (do_.d is empty).
 */
package dramerex;

public final class ds0 {
    public boolean enabled;

    public boolean a() {
        return enabled;
    }
}
