/*
 * Stand-in for GMS measurement's extra flags holder (obfuscated in the SDK) as the copied flag readers
 * use it: SUPPLIER yields the ExtraFlagsImpl instance; FACTORY / factory build flags that read their defaults.
 */
package unnamed;

public final class ExtraFlags {
    public static final FlagsSupplier SUPPLIER = new FlagsSupplier(new ExtraFlagsImpl());
    public static final PhenotypeFactory FACTORY = PhenotypeFactory.INSTANCE;
    public static final PhenotypeFactory factory = PhenotypeFactory.INSTANCE;
}
