/*
 * Stand-in for the UMP SDK's consent request variant (regular or privacy-options request).
 */
package unnamed;

public enum VariantType {
    DEFAULT,
    PRIVACY_OPTIONS
}
