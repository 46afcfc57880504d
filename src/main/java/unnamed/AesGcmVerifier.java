/*
 * Checks whether a given Cipher, set up for AES-GCM decryption with the static key, nonce and
 * associated data, turns CIPHERTEXT into bytes equal to EXPECTED_TAG. Any
 * GeneralSecurityException, including a failed tag check during doFinal, makes the result false.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Checks that a cipher decrypts a fixed AES-GCM test vector to the expected output.
 */
public final class AesGcmVerifier implements CipherValidator {
    public static final byte[] EXPECTED_TAG;
    public static final byte[] AAD;
    public static final byte[] KEY;
    public static final byte[] NONCE;
    public static final byte[] CIPHERTEXT;

    public static boolean verifyDecryption(Cipher cipher) {
        try {
            // Uses a 128-bit authentication tag, and the whole NONCE array serves as the IV.
            GCMParameterSpec spec = new GCMParameterSpec(128, NONCE, 0, NONCE.length);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), spec);
            cipher.updateAAD(AAD);
            byte[] decrypted = cipher.doFinal(CIPHERTEXT, 0, CIPHERTEXT.length);
            // Compares the full arrays, so any difference in length or in a single byte gives
            // false.
            return MessageDigest.isEqual(decrypted, EXPECTED_TAG);
        } catch (GeneralSecurityException e) {
            return false;
        }
    }

    static {
        EXPECTED_TAG = HexCodec.decode("");
        AAD = HexCodec.decode("");
        KEY = HexCodec.decode("");
        NONCE = HexCodec.decode("");
        CIPHERTEXT = HexCodec.decode("");
    }
}
