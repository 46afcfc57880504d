/*
 * Stand-in for GMS measurement's SDK feature flags supplier (a memoizing supplier, obfuscated in the
 * SDK) as ConfigFlag.readFlag's last branch touches it: INSTANCE.supplier.value is the SdkFeatureFlags instance.
 */
package unnamed;

public final class SdkFeatureSupplier {
    public static final SdkFeatureSupplier INSTANCE = new SdkFeatureSupplier();

    public final kotlin.Lazy<SdkFeatureFlags> supplier = kotlin.LazyKt.lazyOf(new SdkFeatureFlags());
}
