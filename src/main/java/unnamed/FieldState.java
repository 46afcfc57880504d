/*
 * Holds a NodeChain together with enabled and required flags, all in final fields set once by the
 * constructor.
 */
package unnamed;

public final class FieldState {

   public final NodeChain state;
   public final boolean enabled;
   public final boolean required;


   public FieldState(NodeChain state, boolean enabled, boolean required) {
      this.state = state;
      this.enabled = enabled;
      this.required = required;
   }
}
