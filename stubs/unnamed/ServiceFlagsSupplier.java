/*
 * Stand-in for GMS measurement's service flags supplier (a memoizing supplier, obfuscated in the SDK)
 * as ConfigFlag.readFlag's copied reader touches it: INSTANCE.supplier.value is the ServiceFlags instance.
 */
package unnamed;

public final class ServiceFlagsSupplier {
    public static final ServiceFlagsSupplier INSTANCE = new ServiceFlagsSupplier();

    public final kotlin.Lazy<ServiceFlags> supplier = kotlin.LazyKt.lazyOf(new ServiceFlags());
}
