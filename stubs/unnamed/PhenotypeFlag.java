/*
 * Stand-in for GMS measurement's phenotype flag value (the private zzgk/zzhl flag classes the copied
 * flag readers reach): get() returns the flag's default, since no phenotype service serves overrides
 * here. Used through PhenotypeFactory and the *Flags stand-ins.
 */
package unnamed;

public final class PhenotypeFlag {
    public final String name;
    public final Object defaultValue;

    public PhenotypeFlag(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public Object get() {
        return defaultValue;
    }
}
