/*
 * Stand-in for GMS measurement's MeasurementConfig supplier (Suppliers.ofInstance over the flags class, obfuscated
 * in the SDK) as ConfigFlag.readFlag's copied reader touches it: INSTANCE.get() yields the MeasurementConfig instance.
 */
package unnamed;

public final class MeasurementConfigSupplier {
    public static final FlagsSupplier INSTANCE = new FlagsSupplier(new MeasurementConfig());
}
