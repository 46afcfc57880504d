/*
 * Stand-in for the AEAD primitive Tink builds for an XChaCha20-Poly1305 key (the copied
 * createPrimitive in ErrorReporter returns it; nothing in the app encrypts with it).
 */
package unnamed;

public final class ChaChaAead {
    public ChaChaAead() {
    }
}
