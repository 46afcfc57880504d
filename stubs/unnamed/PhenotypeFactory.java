/*
 * Stand-in for GMS measurement's phenotype flag factory (the private flag builders of its
 * *FlagsImpl classes) as the copied readers call it: each builder returns a PhenotypeFlag holding
 * the default (no phenotype overrides are served). The int argument is the flag's slot in the
 * original flags class; it does not change the value.
 */
package unnamed;

public final class PhenotypeFactory {
    public static final PhenotypeFactory INSTANCE = new PhenotypeFactory();

    public PhenotypeFlag booleanFlag(int slot, String name, boolean defaultValue) {
        return new PhenotypeFlag(name, defaultValue);
    }

    public PhenotypeFlag createBoolean(int slot, String name, boolean defaultValue) {
        return new PhenotypeFlag(name, defaultValue);
    }

    public PhenotypeFlag longFlag(long defaultValue, String name, int slot) {
        return new PhenotypeFlag(name, defaultValue);
    }

    public PhenotypeFlag stringFlag(String name, int slot, String defaultValue) {
        return new PhenotypeFlag(name, defaultValue);
    }
}
