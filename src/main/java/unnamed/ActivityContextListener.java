/*
 * Registered as an OnContextAvailableListener, it ignores the context it receives and passes the
 * stored ComponentActivity to a static ComponentActivity method.
 */
package unnamed;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityContextListener implements OnContextAvailableListener {
   public final ComponentActivity activity;

   public ActivityContextListener(ComponentActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onContextAvailable(Context context) {
      ComponentActivity.驒(activity);
   }
}
