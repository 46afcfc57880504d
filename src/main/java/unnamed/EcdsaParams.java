/*
 * Key parameters of the copied Tink key serializations: for X-AES-GCM (ErrorReporter) the output
 * prefix variant and the salt size in bytes. Other users of this name (the ECDSA parameters) add
 * their members here.
 */
package unnamed;

public class EcdsaParams extends KeyParameters {
    public final ParamsVariant variant;
    public final int saltSize;

    public EcdsaParams(ParamsVariant variant, int saltSize) {
        this.variant = variant;
        this.saltSize = saltSize;
    }

    public static EcdsaParams create(ParamsVariant variant, int saltSize) throws java.security.GeneralSecurityException {
        if (saltSize < 8 || saltSize > 12) {
            throw new java.security.GeneralSecurityException("Salt size must be between 8 and 12 bytes");
        }
        return new EcdsaParams(variant, saltSize);
    }

    @Override
    public boolean hasIdRequirement() {
        return variant != ParamsVariant.NO_PREFIX;
    }
}
