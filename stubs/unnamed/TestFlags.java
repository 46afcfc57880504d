/*
 * Stand-in for GMS measurement's test flags holder (obfuscated in the SDK) as the copied flag readers
 * use it: SUPPLIER yields the TestFlagsImpl instance; FACTORY / factory build flags that read their defaults.
 */
package unnamed;

public final class TestFlags {
    public static final FlagsSupplier SUPPLIER = new FlagsSupplier(new TestFlagsImpl());
    public static final PhenotypeFactory FACTORY = PhenotypeFactory.INSTANCE;
    public static final PhenotypeFactory factory = PhenotypeFactory.INSTANCE;
}
