/*
 * Stand-in for Tink's ChaCha20Poly1305Jce cipher lookup: the JCE "ChaCha20-Poly1305" cipher, or a
 * GeneralSecurityException where the platform has none.
 */
package unnamed;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

public final class CipherProvider {
    private CipherProvider() {
    }

    public static Cipher getChaChaCipher() throws GeneralSecurityException {
        return Cipher.getInstance("ChaCha20-Poly1305");
    }
}
