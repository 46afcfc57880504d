/*
 * Stand-in for GMS measurement's SDK feature flags class (obfuscated in the SDK) as ConfigFlag.readFlag's
 * last branch reads it: enabled is an unset phenotype flag, so it reads its default (off).
 */
package unnamed;

public final class SdkFeatureFlags {
    public static final PhenotypeFlag enabled = new PhenotypeFlag("sdk.feature.enabled", Boolean.FALSE);
}
