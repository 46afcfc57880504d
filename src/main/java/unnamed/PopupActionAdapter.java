/*
 * Turns a one-argument callback into one of three popup actions chosen by kind. Kind 0 applies a
 * content size and refreshes the host. Kind 1 stores the reversed extent. Any other kind runs a
 * close block on the host handler's thread. Every branch returns the shared unit result.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class PopupActionAdapter implements ArgFunction {
   public final byte kind;
   public final PopupHost popup;

   public PopupActionAdapter(PopupHost popup, byte kind) {
      this.kind = kind;
      this.popup = popup;
   }

   @Override
   public final Object invoke(Object arg) {
      byte actionKind = this.kind;
      UnitResult result = UnitResult.INSTANCE;
      PopupHost host = this.popup;
      switch(actionKind) {
      case 0:
         ContentSize size = (ContentSize)arg;
         host.setPopupContentSize_fhxjrPA(size);
         host.refresh();
         return result;
      case 1:
         Extent extent = (Extent)arg;
         host.setExtent(extent.reverse());
         return result;
      default:
         CloseBlock block = (CloseBlock)arg;
         Handler handler = host.getHandler();
         Looper looper;
         if (handler != null) {
            looper = handler.getLooper();
         } else {
            looper = null;
         }

         // Run directly on the handler's thread, otherwise post it there
         if (looper == Looper.myLooper()) {
            block.invoke();
         } else {
            Handler postHandler = host.getHandler();
            if (postHandler != null) {
               // If the handler is gone by now, the block is dropped without running.
               postHandler.post(new ActionRunnable(block, (byte)5));
            }
         }

         return result;
      }
   }
}
