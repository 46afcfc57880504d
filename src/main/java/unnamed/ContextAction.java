/*
 * A no-argument callback that, when invoked, passes its stored channel, device and context to
 * Channel.close and returns Unit.
 */
package unnamed;

import android.content.Context;
import kotlinx.coroutines.channels.Channel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ContextAction implements Function0 {

   public final Channel manager;
   public final Device device;
   public final Context context;
   public final byte kind;

   public ContextAction(Channel manager, Device device, Context context, byte kind) {
      this.kind = kind;
      this.manager = manager;
      this.device = device;
      this.context = context;
   }

   @Override
   public Object invoke() {
      Unit unit = Unit.INSTANCE;
      byte currentKind = this.kind;
      Context currentContext = this.context;
      Device currentDevice = this.device;
      Channel currentManager = this.manager;
      // The 0 case and every other kind make the same call, so the stored kind byte does not
      // change what happens.
      switch(currentKind) {
      case 0:
         Channel.close(currentManager, currentDevice, currentContext);
         break;
      default:
         Channel.close(currentManager, currentDevice, currentContext);
      }

      return unit;
   }
}
