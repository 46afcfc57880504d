/*
 * Enables or disables one of the app's own components (such as a receiver) through the package
 * manager, only when its current state differs. cache keeps, per component, the enabled state read
 * from the manifest for components left in their default state, so that lookup is done once.
 */
package unnamed;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

public final class ComponentToggler {
    public static final HashMap<ComponentName, Boolean> cache = new HashMap<>();

    private ComponentToggler() {
    }

    /**
     * isEnabled answers (PackageManager, ComponentName) -> Boolean for the current state. The
     * setting is changed without killing the app; a failure is logged and otherwise ignored.
     */
    public static void setComponentState(PackageManager packageManager, ComponentName componentName, boolean enable,
            Function2 isEnabled) {
        try {
            if (Boolean.valueOf(enable).equals(isEnabled.invoke(packageManager, componentName))) {
                return;
            }
            packageManager.setComponentEnabledSetting(componentName,
                    enable ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
            synchronized (cache) {
                cache.remove(componentName);
            }
        } catch (Exception e) {
            Log.d("PackageManagerHelper", componentName.getClassName() + " could not be " + (enable ? "enabled" : "disabled"), e);
        }
    }
}
