/*
 * Contract for a cancellable unit of work that can be started, awaited through a continuation,
 * cancelled with a CancellationException, attached to a tracker, and observed through
 * subscriptions.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface CancelRecord extends BaseCallback {
   boolean isCancelled();

   boolean start();

   AttachHandle attach(Tracker tracker);

   CancellationException getCancellationException();

   Object await(InterceptedContinuation interceptedContinuation);

   Subscription subscribe(CompletionCallback callback);

   void cancelWith(CancellationException cancellationException);

   boolean isDone();

   Subscription subscribeWith(boolean z, boolean z2, ThrowableReferenceFunction throwableReferenceFunction);

   boolean isActive();
}
