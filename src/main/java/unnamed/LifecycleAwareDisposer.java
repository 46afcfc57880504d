/*
 * Ties a coroutine context to a lifecycle, so the context is cancelled once the lifecycle is, or
 * already was, destroyed.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;

public final class LifecycleAwareDisposer implements LifecycleEventObserver, CoroutineScope {
   public final Lifecycle lifecycle;
   public final CoroutineContext disposable;

   public LifecycleAwareDisposer(Lifecycle lifecycle, CoroutineContext context) {
      super();
      this.lifecycle = lifecycle;
      this.disposable = context;
      // Cancelling here covers a lifecycle that is already destroyed before any state change is
      // observed.
      if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
         JobKt.cancel(context, null);
      }

   }

   @Override
   public final CoroutineContext getCoroutineContext() {
      return this.disposable;
   }

   @Override
   public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
      Lifecycle current = this.lifecycle;
      if (current.getCurrentState().compareTo(Lifecycle.State.DESTROYED) <= 0) {
         // The observer is removed before cancelling, so it receives no further callbacks.
         current.removeObserver(this);
         JobKt.cancel(this.disposable, null);
      }

   }
}
