/*
 * Wraps another MutableState and passes reads and writes straight through to it. providePolicy
 * returns the policy given here, not anything taken from the wrapped state.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

public final class ForwardingState implements MutableState, ContextProvider {
   public final MutableState state;
   public final MutationPolicy policy;

   public ForwardingState(MutableState state, MutationPolicy policy) {
      this.state = state;
      this.policy = policy;
   }

   @Override
   public final Object getValue() {
      return this.state.getValue();
   }

   @Override
   public final void setValue(Object value) {
      this.state.setValue(value);
   }

   @Override
   public final MutationPolicy providePolicy() {
      return this.policy;
   }

}
