/*
 * Switches the manifest receiver of package broadcasts (PkgChangedRecv) on or off; from API 26
 * the app registers it at runtime instead. Nothing is written when the component already has the
 * wanted state.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.lorsaza.gphone.uninstaller.srvc.PkgChangedRecv;

public abstract class ReceiverSwitch {
    public static void setEnabled(Context context, boolean enabled) {
        PackageManager pm = context.getPackageManager();
        ComponentName component = new ComponentName(context, PkgChangedRecv.class);
        int wanted = enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        try {
            if (pm.getComponentEnabledSetting(component) != wanted) {
                pm.setComponentEnabledSetting(component, wanted, PackageManager.DONT_KILL_APP);
            }
        } catch (RuntimeException e) {
            DebugLog.log(context, "switch PkgChangedRecv err", e, false);
        }
    }
}
