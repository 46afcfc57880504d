/*
 * Holds an Ed25519 private key together with its parameters. The factory method create admits a
 * key only after checking it against the public key stored in those parameters. getParameters and
 * getKeyFactory both read from the same KeyParams.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Arrays;

public final class Ed25519KeyPair extends KeyPairBase {

    public final KeyParams parameters;
    public final AuthRetryStep keyData;

    public Ed25519KeyPair(KeyParams params, AuthRetryStep keyData) {
        parameters = params;
        this.keyData = keyData;
    }

    /**
     * The payload must hold exactly 32 key bytes, and a wrong length is rejected before any curve
     * work. The public key is derived by hashing the private bytes and multiplying the base point
     * by the result. Its encoding must equal params.publicData byte for byte; a mismatch goes to
     * SecurityErrors.raise instead of producing a pair.
     */
    public static Ed25519KeyPair create(
            KeyParams params, AuthRetryStep keyData)
            throws GeneralSecurityException {
        RsaSsaPssKeyType key = (RsaSsaPssKeyType) keyData.payload;
        if (key.keyBytes.length != 32) {
            throw new GeneralSecurityException("Ed25519 key must be constructed with key of length 32 bytes, not "
                    + key.keyBytes.length);
        }
        byte[] computedPublicKey = Ed25519Util.scalarMultWithBase(Ed25519Util.hashPrivateKey(key.getKeyBytes())).encode();
        if (Arrays.equals(params.publicData.toBytes(), computedPublicKey)) {
            return new Ed25519KeyPair(params, keyData);
        }
        SecurityErrors.raise("Ed25519 keys mismatch");
        return null;
    }

    @Override
    public final KeyParameters getParameters() {
        return parameters.params;
    }

    @Override
    public final SourceFactory getKeyFactory() {
        return parameters;
    }
}
