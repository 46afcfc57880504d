/*
 * Stand-in for GMS measurement's misc flags holder (obfuscated in the SDK) as the copied flag readers
 * use it: SUPPLIER yields the MiscFlagsImpl instance; FACTORY / factory build flags that read their defaults.
 */
package unnamed;

public final class MiscFlags {
    public static final FlagsSupplier SUPPLIER = new FlagsSupplier(new MiscFlagsImpl());
    public static final PhenotypeFactory FACTORY = PhenotypeFactory.INSTANCE;
    public static final PhenotypeFactory factory = PhenotypeFactory.INSTANCE;
}
