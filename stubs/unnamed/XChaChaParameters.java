/*
 * Stand-in for Tink's XChaCha20Poly1305Parameters (private constructor in Tink): the variant.
 */
package unnamed;

public final class XChaChaParameters extends KeyParameters {
    public final ParamsVariant variant;

    public XChaChaParameters(ParamsVariant variant) {
        this.variant = variant;
    }

    @Override
    public boolean hasIdRequirement() {
        return variant != ParamsVariant.NO_PREFIX;
    }
}
