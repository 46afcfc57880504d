/*
 * Stand-in for the Compose-internal scope object UiHelpers.ComposeSlot hands its content (a scope with no members).
 */
package unnamed;

public final class ComposeRuntime {
    public static final ComposeRuntime NO_OP = new ComposeRuntime();

    private ComposeRuntime() {
    }
}
