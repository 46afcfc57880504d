/*
 * The spec choice a BoundsAnimationState starts with: kind 0, the spring.
 */
package unnamed;

public final class SpecDefaults {
    public static final SpecType TYPE = new SpecType(0);

    private SpecDefaults() {
    }
}
