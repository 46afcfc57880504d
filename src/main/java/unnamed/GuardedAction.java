/*
 * Runs a deferred step on a dialog fragment only while its coroutine scope is still active. The
 * kind byte decides whether the fragment's pending step counter is raised before it advances.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class GuardedAction implements CloseBlock {
   public final byte kind;
   public final CoroutineScope scope;
   public final DeferredDialogFragment fragment;

   public GuardedAction(CoroutineScope scope, DeferredDialogFragment fragment, byte kind) {
      this.kind = kind;
      this.scope = scope;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            DeferredDialogFragment target = this.fragment;
            CoroutineScope activeScope = this.scope;
            // Once the scope is cancelled the call does nothing and still returns Unit.
            if (CoroutineScopeKt.isActive(activeScope)) {
               target.pendingStep++;
               target.advance();
            }

            return Unit.INSTANCE;
         // Every kind other than 0 advances without touching pendingStep.
         default:
            target = this.fragment;
            activeScope = this.scope;
            if (CoroutineScopeKt.isActive(activeScope)) {
               String key = DeferredDialogFragment.KEY_PENDING_SHOW;
               target.advance();
            }

            return Unit.INSTANCE;
      }
   }
}
