/*
 * Callback contract with three notifications: dismiss, reset and update.
 */
package unnamed;

public interface StateListener {
   // No-op by default: ProxyDispatcher2 takes this role in none of its kinds.
   default void onDismiss() {
   }

   default void onReset() {
   }

   default void onUpdate() {
   }
}
