/*
 * Stand-in for Tink's pure-Java XChaCha20 fallback built from the key bytes when the JCE cipher is
 * missing (ErrorReporter.createPrimitive).
 */
package unnamed;

public final class ChaChaFallback {
    public final byte[] key;
    public final byte kind;

    public ChaChaFallback(byte[] key, byte kind) {
        this.key = key.clone();
        this.kind = kind;
    }
}
