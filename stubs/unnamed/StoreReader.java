/*
 * Stands in for the DataStore-internal reader that SuspendBlock kinds 6 and 7 (copies of
 * DataStore's read-scope blocks, not found in datastore 1.2.1's lambdas) call with the explicit
 * continuation: read the stored value through a ReadScope, and load the stored key set. The
 * continuation is typed Object: Kotlin reads a trailing Continuation parameter as a suspend function.
 */
package unnamed;

import androidx.datastore.core.ReadScope;


public interface StoreReader {
    /** The value read through [scope], or the suspension marker. */
    Object read(ReadScope<?> scope, Object continuation);

    /** The stored keys (a Set), or the suspension marker. */
    Object loadKeys(Object continuation);
}
