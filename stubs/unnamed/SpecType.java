/*
 * Stand-in for the bounds-spec choice BoundsAnimationState switches on: kind 0 animates with a spring, any other kind
 * snaps (no animation).
 */
package unnamed;

public final class SpecType {
    public final int kind;

    public SpecType(int kind) {
        this.kind = kind;
    }
}
