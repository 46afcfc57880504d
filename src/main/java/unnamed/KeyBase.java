/*
 * A key (Tink's Key as the copied key classes use it): getSource gives its parameters and
 * getSizeOverride its ID requirement, null for keys without an output prefix (LayoutKey, the
 * copied X-AES-GCM / XChaCha20-Poly1305 keys of ErrorReporter). Other users of this name add their
 * members here.
 */
package unnamed;

public abstract class KeyBase {
    /** The key's parameters (Tink's getParameters). */
    public abstract Object getSource();

    /** The key's ID requirement, null without an output prefix (Tink's getIdRequirementOrNull). */
    public abstract Integer getSizeOverride();
}
