/*
 * Ties a coroutine context to a lifecycle, so the context is cancelled once the lifecycle is, or
 * already was, destroyed.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;

public final class LifecycleAwareDisposer implements LifecycleObserver, CoroutineScopeOwner {
   public final LifecycleBase lifecycle;
   public final CoroutineContext disposable;

   public LifecycleAwareDisposer(LifecycleBase lifecycle, CoroutineContext context) {
      super();
      this.lifecycle = lifecycle;
      this.disposable = context;
      // Cancelling here covers a lifecycle that is already destroyed before any state change is
      // observed.
      if (((LifecycleState)lifecycle).state == Lifecycle.State.DESTROYED) {
         Cancellation.cancel(context, null);
      }

   }

   @Override
   public final CoroutineContext provideAna() {
      return this.disposable;
   }

   @Override
   public final void onStateChanged(LifecycleOwner source, LifecycleEvent event) {
      LifecycleBase current = this.lifecycle;
      if (((LifecycleState)current).state.compareTo(Lifecycle.State.DESTROYED) <= 0) {
         // The observer is removed before cancelling, so it receives no further callbacks.
         current.removeObserver(this);
         Cancellation.cancel(this.disposable, null);
      }

   }
}
