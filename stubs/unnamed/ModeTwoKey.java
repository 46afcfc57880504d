/*
 * Stand-in for a piece of Tink's internal primitive registry that Wrapper2 kind 13 (a copy of Tink's
 * com.google.crypto.tink.internal.PrimitiveRegistry.Builder) names; called members only.
 * A map key class of the wrappers (one per wrapper mode code; OtherModeKey for codes above 3).
 */
package unnamed;

public final class ModeTwoKey {
    private ModeTwoKey() {
    }
}
