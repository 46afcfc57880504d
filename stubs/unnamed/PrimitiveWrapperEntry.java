/*
 * Stand-in for a piece of Tink's internal primitive registry that Wrapper2 kind 13 (a copy of Tink's
 * com.google.crypto.tink.internal.PrimitiveRegistry.Builder) names; called members only.
 * A primitive wrapper (PrimitiveWrapper): its mode code, which picks its map key (ModeZeroKey...).
 */
package unnamed;

public class PrimitiveWrapperEntry {
    public final int code;

    public PrimitiveWrapperEntry(int code) {
        this.code = code;
    }
}
