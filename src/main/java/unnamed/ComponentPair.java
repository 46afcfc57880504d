/*
 * Immutable holder pairing an RsaSsaPssKeyType with a ComponentPart; it adds no behavior.
 */
package unnamed;

public final class ComponentPair {
    public final ComponentPart secondary;
    public final RsaSsaPssKeyType primary;

    public ComponentPair(RsaSsaPssKeyType primary, ComponentPart secondary) {
        this.secondary = secondary;
        this.primary = primary;
    }
}
