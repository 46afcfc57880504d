/*
 * Stand-in for GMS measurement's misc flags implementation class (obfuscated in the SDK) as the copied
 * flag readers (PkgDbMaintenance.flagValue and the other copies) use it: FACTORY builds flags that read
 * their defaults.
 */
package unnamed;

public final class MiscFlagsImpl {
    public static final PhenotypeFactory FACTORY = PhenotypeFactory.INSTANCE;
    public static final PhenotypeFlag FLAG = new PhenotypeFlag("misc", Boolean.FALSE);
}
