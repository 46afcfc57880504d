/*
 * Function reference that casts its single argument to WindowLayoutInfo, passes it to the
 * MulticastConsumer held as receiver, and returns Unit; an argument of any other type fails the
 * cast.
 */
package unnamed;

import androidx.window.extensions.layout.WindowLayoutInfo;
import androidx.window.layout.adapter.extensions.MulticastConsumer;

public final class WindowLayoutInfoAdapter extends FunctionReference implements Function1 {
   public WindowLayoutInfoAdapter(
      int arity, Object receiver, Class owner, String name, String signature, int flags
   ) {
      super(arity, receiver, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object p0) {
      WindowLayoutInfo info = (WindowLayoutInfo)p0;
      ((MulticastConsumer)super.receiver).accept(info);
      return Unit.INSTANCE;
   }
}
