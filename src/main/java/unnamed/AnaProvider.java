/*
 * A coroutine scope under the name the job and menu copies give it (PackageUpdateJob, WorkerContinuation,
 * TextSelectionMenuBuilder): provideAna is its context, from which SwitchedTask kind 5 makes a new scope.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public interface AnaProvider extends CoroutineScope {
    default CoroutineContext provideAna() {
        return getCoroutineContext();
    }
}
