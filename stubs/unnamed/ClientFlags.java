/*
 * Stand-in for GMS measurement's client flags class (obfuscated in the SDK) as ConfigFlag.readFlag's copied
 * reader uses it: factory builds flags that read their defaults (no phenotype overrides are served).
 */
package unnamed;

public final class ClientFlags {
    public static final PhenotypeFactory factory = PhenotypeFactory.INSTANCE;
}
