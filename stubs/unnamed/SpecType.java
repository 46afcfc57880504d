/*
 * Stand-in for the bounds-spec choice PointerState3 switches on: kind 0 animates with a spring, any other kind
 * snaps (no animation).
 */
package unnamed;

public final class SpecType {
    public final int kind;

    public SpecType(int kind) {
        this.kind = kind;
    }
}
