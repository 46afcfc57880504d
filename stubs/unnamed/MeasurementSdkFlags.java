/*
 * Stand-in for GMS measurement's SDK flags class (obfuscated in the SDK) as ConfigFlag.readFlag kind 28
 * reads it: enabled is an unset phenotype flag, so it reads its default (off).
 */
package unnamed;

public final class MeasurementSdkFlags {
    public static final PhenotypeFlag enabled = new PhenotypeFlag("sdk.enabled", Boolean.FALSE);
}
