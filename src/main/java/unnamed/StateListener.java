/*
 * Callback contract with three notifications: dismiss, reset and update.
 */
package unnamed;

public interface StateListener {
   void onDismiss();

   void onReset();

   void onUpdate();
}
