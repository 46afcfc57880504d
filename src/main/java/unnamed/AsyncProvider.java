package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Job;

/**
 * Provides a result either immediately or through a suspending fetch.
 */
public interface AsyncProvider extends Job {
    /** Returns the currently-available result. */
    Object peek();

    /** Suspends until the result is available and returns it. */
    Object fetch(Continuation continuation);
}
