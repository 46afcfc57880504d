/*
 * Stand-in for GMS measurement's experiment flags holder (obfuscated in the SDK) as the copied flag readers
 * use it: SUPPLIER yields the ExperimentFlagsImpl instance; FACTORY / factory build flags that read their defaults.
 */
package unnamed;

public final class ExperimentFlags {
    public static final FlagsSupplier SUPPLIER = new FlagsSupplier(new ExperimentFlagsImpl());
    public static final PhenotypeFactory FACTORY = PhenotypeFactory.INSTANCE;
    public static final PhenotypeFactory factory = PhenotypeFactory.INSTANCE;
}
