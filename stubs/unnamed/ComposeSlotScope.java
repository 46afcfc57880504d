/*
 * Stand-in for the Compose-internal scope object UiHelpers.ComposeSlot hands its content (a scope with no members).
 */
package unnamed;

public final class ComposeSlotScope {
    public static final ComposeSlotScope NO_OP = new ComposeSlotScope();

    private ComposeSlotScope() {
    }
}
