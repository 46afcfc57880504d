/*
 * Stand-in for Tink's XAesGcmKey (private constructor in Tink): parameters (variant, salt size),
 * the secret key bytes and the ID requirement.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class XAesGcmKeyEntry extends AeadKeyEntry {
    public final EcdsaParams parameters;

    private XAesGcmKeyEntry(EcdsaParams parameters, AuthRetryStep keyBytes, Integer idRequirement) {
        super(keyBytes, idRequirement, parameters.variant);
        this.parameters = parameters;
    }

    public static XAesGcmKeyEntry create(EcdsaParams parameters, AuthRetryStep keyBytes, Integer idRequirement) throws GeneralSecurityException {
        if (parameters.hasIdRequirement() != (idRequirement != null)) {
            throw new GeneralSecurityException("The id requirement must match the parameters' variant");
        }
        if (((ByteArrayWrapper) keyBytes.value).size() != 32) {
            throw new GeneralSecurityException("XAesGcmKey key must be constructed with key of length 32 bytes");
        }
        return new XAesGcmKeyEntry(parameters, keyBytes, idRequirement);
    }

    @Override
    public Object getSource() {
        return parameters;
    }
}
