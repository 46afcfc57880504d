/*
 * Stand-in for GMS measurement's experiment flags implementation class (obfuscated in the SDK) as the copied
 * flag readers (PkgDbMaintenance.flagValue and the other copies) use it: FACTORY builds flags that read
 * their defaults.
 */
package unnamed;

public final class ExperimentFlagsImpl {
    public static final PhenotypeFactory FACTORY = PhenotypeFactory.INSTANCE;
    public static final PhenotypeFlag FLAG = new PhenotypeFlag("experiment", Boolean.FALSE);
}
