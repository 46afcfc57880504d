/*
 * Stands in for Play services' phenotype flag state (com.google.android.gms.phenotype, not
 * served): whether the flag store was initialised for this process. ComponentHolder2's copy of the
 * storage-path lookup only reads it (a class-initialisation touch); nothing sets it here.
 */
package unnamed

object PhenotypeState {
    @JvmField
    var initialized: Boolean = false
}
