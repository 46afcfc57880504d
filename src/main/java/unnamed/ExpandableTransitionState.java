/*
 * Scroll-like state that turns each delta into a call to onValueChange and reports itself active
 * while expandedState holds true. A fling hands a BackgroundWorkCoroutine, bound to this object,
 * the input mode and the block, to eh2.鸅. mutatorMutex is built around this instance, and the
 * three Boolean state holders all start false.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;

public final class ExpandableTransitionState implements NestedScrollHandler {
   public final Function1 onValueChange;
   public final StateScrollScope mutatorMutex;
   public final MutationQueue animationQueue;
   public final MutableState expandedState;
   public final MutableState visibleState;
   public final MutableState hasPendingAnimation;

   public ExpandableTransitionState(Function1 onValueChange) {
      super();
      this.onValueChange = onValueChange;
      this.mutatorMutex = new StateScrollScope(this);
      this.animationQueue = new MutationQueue();
      Boolean initial = false;
      this.expandedState = androidx.compose.runtime.sd.鷯(initial);
      this.visibleState = androidx.compose.runtime.sd.鷯(initial);
      this.hasPendingAnimation = androidx.compose.runtime.sd.鷯(initial);
   }

   @Override
   public final float adjustScrollDelta(float delta) {
      return ((Number)this.onValueChange.invoke(delta)).floatValue();
   }

   @Override
   public final boolean isActive() {
      return ((Boolean)((androidx.compose.runtime.MutableState) (Object) this.expandedState).getValue()).booleanValue();
   }

   @Override
   public final Object performFling(InputMode mode, BinaryInvoker block, Continuation completion) {
      Object result = eh2.鸅(new BackgroundWorkCoroutine(this, mode, block, null, (byte)16), completion);
      // The suspension marker is passed up unchanged so the caller suspends; any finished value is
      // replaced by Unit.
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      } else {
         return Unit.INSTANCE;
      }
   }
}
