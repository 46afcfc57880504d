/*
 * Stand-in for Tink's XChaCha20Poly1305Key (private constructor in Tink): parameters, the secret
 * key bytes (an AuthRetryStep of kind 24 holding a ByteArrayWrapper) and the ID requirement.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class KeyHolder2 extends AeadKeyEntry {
    public final XChaChaParameters parameters;

    private KeyHolder2(XChaChaParameters parameters, AuthRetryStep keyBytes, Integer idRequirement) {
        super(keyBytes, idRequirement, parameters.variant);
        this.parameters = parameters;
    }

    public static KeyHolder2 create(ParamsVariant variant, AuthRetryStep keyBytes, Integer idRequirement) throws GeneralSecurityException {
        if (variant != ParamsVariant.NO_PREFIX && idRequirement == null) {
            throw new GeneralSecurityException("For given Variant " + variant + " the value of idRequirement must be non-null");
        }
        if (variant == ParamsVariant.NO_PREFIX && idRequirement != null) {
            throw new GeneralSecurityException("For given Variant NO_PREFIX the value of idRequirement must be null");
        }
        if (((ByteArrayWrapper) keyBytes.value).size() != 32) {
            throw new GeneralSecurityException("XChaCha20Poly1305 key must be constructed with key of length 32 bytes");
        }
        return new KeyHolder2(new XChaChaParameters(variant), keyBytes, idRequirement);
    }

    @Override
    public Object getSource() {
        return parameters;
    }
}
