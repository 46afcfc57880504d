/*
 * Stand-in for Guava's InternalFutureFailureAccess as the copied Futures.addCallback runnable
 * (TaggedRunnable kind 0) reads it: getFailure = tryInternalFastPathGetFailure, the failure a
 * finished future already holds (null when it holds none or is not done).
 */
package unnamed;

import java.util.concurrent.Future;

public interface FailureAccessFuture<V> extends Future<V> {
    Throwable getFailure();
}
