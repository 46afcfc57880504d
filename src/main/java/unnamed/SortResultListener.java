/*
 * Applies a sort choice delivered as a fragment result. The mode comes from the so key when the
 * request key is SortOptionsDialog's class name, and is 0 otherwise. A new mode is saved as
 * sort_v3, the backup agent is told that data changed, and the owner fragment reloads with it.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

public final class SortResultListener implements FragmentResultListener {
   public final AppListBaseFrg owner;

   public SortResultListener(AppListBaseFrg fragment) {
      this.owner = fragment;
   }

   @Override
   public void onFragmentResult(String requestKey, Bundle bundle) {
      int i;
      if (requestKey.equals(SortOptionsDialog.class.getName())) {
         i = bundle.getInt("so", 0);
      } else {
         i = 0;
      }
      AppListBaseFrg fragment = this.owner;
      // Nothing happens when the mode equals the current one. For example, choosing 4 while usage
      // access is off shows the message, saves nothing and keeps the old mode.
      if (fragment.sortMode != i) {
         Context context = fragment.requireContext();
         // Usage-based sort modes need app usage access
         if ((i == 3 || i == 4 || i == 5 || i == 6 || i == 7) && !PrefWnd.isAppUsageV2Enabled()) {
            MessageDialogFragment.showMessage(fragment, context.getString(R.string.app_usage_disabled_title), context.getString(R.string.app_usage_disabled_msg));
            return;
         }
         PrefStore store = AppPrefs.getInstance();
         PrefsEditor editor = new PrefsEditor(store);
         // The preference is written before the fragment field changes and the list reloads.
         editor.putInt(i, "sort_v3");
         editor.apply();
         MyBackupAgent.notifyDataChanged(context);
         fragment.sortMode = i;
         fragment.loadByType(i, true);
      }
   }
}
