/*
 * Stand-in for GMS measurement's core flags holder (obfuscated in the SDK) as the copied flag readers
 * use it: SUPPLIER yields the CoreFlagsImpl instance; FACTORY / factory build flags that read their defaults.
 */
package unnamed;

public final class CoreFlags {
    public static final FlagsSupplier SUPPLIER = new FlagsSupplier(new CoreFlagsImpl());
    public static final PhenotypeFactory FACTORY = PhenotypeFactory.INSTANCE;
    public static final PhenotypeFactory factory = PhenotypeFactory.INSTANCE;
}
