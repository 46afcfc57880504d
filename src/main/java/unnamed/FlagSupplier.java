/*
 * A supplier of one flag value (GMS phenotype/measurement style): the R8-merged flag holders
 * implement it (PkgDbMaintenance.flagValue picks the flag by its kind). The first commit's body of
 * this file was one such supplier's singleton (INSTANCE.getFlag, reading a measurement flag); nothing
 * used it, so only the interface role is kept.
 */
package unnamed;

public interface FlagSupplier {
    /** The current value of the supplied flag. */
    Object flagValue();
}
