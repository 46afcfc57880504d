/*
 * Reacts to a toggle-group button being checked by passing a FindAppsFilterCoroutine for that
 * button id to CoroutineUtils.startCoroutineDefaults, on the fragment's lifecycle scope with the
 * main dispatcher.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwnerKt;

import com.lorsaza.gphone.uninstaller.widget41.FindApps.FindAppsFrg;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class SortToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
   public final FindAppsFrg fragment;

   public SortToggleListener(FindAppsFrg fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
      // Unchecked events are ignored, so only the newly checked button starts work.
      if (isChecked) {
         CoroutineUtils.startCoroutineDefaults(LifecycleOwnerKt.getLifecycleScope(this.fragment), Dispatchers2.main, 0,
               new FindAppsFilterCoroutine(checkedId, null), 2);
      }
   }
}
