/*
 * Stand-in for the capture of androidx.datastore's multi-process coordinator producer (a private
 * lambda of MultiProcessDataStoreFactory): the CoroutineContext (id) each file's
 * MultiProcessCoordinator is built with (ActionDispatcher kind 25).
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class CoordinatorHolder {
    public final CoroutineContext id;

    public CoordinatorHolder(CoroutineContext id) {
        this.id = id;
    }
}
