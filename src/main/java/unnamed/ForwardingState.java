/*
 * Wraps another DelegateMarker and passes reads and writes straight through to it. providePolicy
 * returns the policy given here, not anything taken from the wrapped state.
 */
package unnamed;

public final class ForwardingState implements DelegateMarker, ContextProvider {
   public final DelegateMarker state;
   public final MutationPolicy policy;

   public ForwardingState(DelegateMarker state, MutationPolicy policy) {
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
