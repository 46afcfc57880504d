/*
 * Adapts one back-gesture callback to several closing actions: kind decides how target is cast and
 * what is called on it when back is invoked.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public final class BackCallbackDispatcher implements OnBackInvokedCallback {
   public final byte kind;
   public final Object target;

   public BackCallbackDispatcher(Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Only kind 0 tolerates a null target, and any kind above 4 runs the target as a DeferredTask.
    */
   public final void onBackInvoked() {
      switch (this.kind) {
         case 0:
            CloseBlock block = (CloseBlock)this.target;
            if (block != null) {
               block.invoke();
            }

            return;
         case 1:
            ((MenuPresenter)this.target).close();
            return;
         case 2:
            ((Runnable)this.target).run();
            return;
         case 3:
            ((ScrimDismisser)this.target).dismiss();
            return;
         case 4:
            ((DrawerDismisser)this.target).dismiss();
            return;
         default:
            ((DeferredTask)this.target).run();
      }
   }
}
