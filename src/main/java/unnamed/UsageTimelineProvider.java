/*
 * Supplies a value from the fragment, chosen by type.
 */
package unnamed;

import kotlin.reflect.KProperty;

import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.UsageTimeLineChartFrg;
import kotlin.jvm.functions.Function0;

public final class UsageTimelineProvider implements Function0 {

   public final byte type;
   public final UsageTimeLineChartFrg fragment;

   public UsageTimelineProvider(UsageTimeLineChartFrg fragment, byte type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      byte kind = this.type;
      androidx.fragment.app.Fragment host = this.fragment;
      // Type 0 gives the activity's default view-model factory; every other type returns
      // host.requireActivity().
      switch(kind) {
      case 0: {
         return host.requireActivity().getDefaultViewModelProviderFactory();
      }
      default: {
         return host.requireActivity();
      }
      }
   }
}
