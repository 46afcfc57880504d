/*
 * Recreates every activity in the registry whenever the system contrast level changes, regardless
 * of the new value. Activities are recreated in the registry's iteration order.
 */
package unnamed;

import android.app.Activity;
import android.app.UiModeManager;

import java.util.Iterator;

public final class ContrastChangeRecreator implements UiModeManager.ContrastChangeListener {
   public final ActivityRegistry registry;

   public ContrastChangeRecreator(ActivityRegistry registry) {
      super();
      this.registry = registry;
   }

   @Override
   public final void onContrastChanged(float contrast) {
      Iterator iterator = this.registry.items.iterator();

      while (iterator.hasNext()) {
         Activity activity = (Activity) iterator.next();
         activity.recreate();
      }

   }
}
