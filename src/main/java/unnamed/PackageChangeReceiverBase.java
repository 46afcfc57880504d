/*
 * Switches the PkgChangedRecv component on or off through PackageManager, and also acts as a
 * one-shot receiver for the unlock action that passes the broadcast's result to a subclass.
 * setReceiverEnabled reads the current state first and writes only on a change; any failure goes
 * to ErrorReporter and is not thrown. onReceive hands itself to unregisterReceiverSafely before it
 * calls onResult.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.lorsaza.gphone.uninstaller.lock.UnlockPinWnd;
import com.lorsaza.gphone.uninstaller.srvc.PkgChangedRecv;

public abstract class PackageChangeReceiverBase extends BroadcastReceiver {
    public static void setReceiverEnabled(AppBase app, boolean enabled) {
        try {
            ComponentName component = new ComponentName(app, PkgChangedRecv.class);
            PackageManager pm = PackageUtils.getPackageManager(app);
            int state = pm.getComponentEnabledSetting(component);
            // A component in the default state matches neither case, so it gets an explicit write.
            if (enabled ? state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED :
                    state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                return;
            }
            // DONT_KILL_APP keeps the running process alive while the component state changes.
            pm.setComponentEnabledSetting(component, enabled ?
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        } catch (Exception e) {
            ErrorReporter.reportError("for " + PkgChangedRecv.class.getName(), e);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null || !DateSizeUtils.objectsEqual(UnlockPinWnd.ACTION_UNLOCK, intent.getAction())) {
            return;
        }
        UsageReportHelper.unregisterReceiverSafely(context.getApplicationContext(), this);
        // success is true only when the result code equals RESULT_OK.
        onResult(getResultCode() == Activity.RESULT_OK);
    }

    public abstract void onResult(boolean success);
}
