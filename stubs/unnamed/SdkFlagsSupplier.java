/*
 * Stand-in for GMS measurement's SDK flags supplier (a memoizing supplier, obfuscated in the SDK) as
 * ConfigFlag.readFlag's copied reader (kind 28) touches it: INSTANCE.supplier.value is the MeasurementSdkFlags instance.
 */
package unnamed;

public final class SdkFlagsSupplier {
    public static final SdkFlagsSupplier INSTANCE = new SdkFlagsSupplier();

    public final kotlin.Lazy<MeasurementSdkFlags> supplier = kotlin.LazyKt.lazyOf(new MeasurementSdkFlags());
}
