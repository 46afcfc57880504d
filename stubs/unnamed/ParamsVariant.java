/*
 * Stand-in for the Variant of Tink's XChaCha20Poly1305Parameters / XAesGcmParameters: the output
 * prefix of the ciphertexts.
 */
package unnamed;

public enum ParamsVariant {
    TINK,
    CRUNCHY,
    NO_PREFIX
}
