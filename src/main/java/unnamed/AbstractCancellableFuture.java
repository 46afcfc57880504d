/*
 * Reports cancellation by checking whether the stored value is a Cancelled marker.
 */
package unnamed;

public abstract class AbstractCancellableFuture<T> extends AbstractFuture<T> implements ExtendedMarker {

    @Override
    public final boolean isCancelled() {
        Object object = value;
        return object instanceof Cancelled;
    }
}
