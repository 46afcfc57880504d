/*
 * Stand-in for Guava's AbstractFuture under the name the copied Futures.addCallback runnable
 * (TaggedRunnable kind 0) casts to: the real future, with its protected fast-path failure read
 * opened as FailureAccessFuture.getFailure.
 */
package unnamed;

public abstract class AbstractFuture<V> extends com.google.common.util.concurrent.AbstractFuture<V>
        implements FailureAccessFuture<V> {
    @Override
    public final Throwable getFailure() {
        return tryInternalFastPathGetFailure();
    }
}
