/*
 * The hidden ActivityManager.RunningAppProcessInfo.flags field, looked up by reflection once per
 * process (AppLogWnd.appendRunningProcesses); flagsField stays null when it cannot be found.
 */
package unnamed;

import java.lang.reflect.Field;

public final class ProcessInfoReflection {
    public static boolean initialized;
    public static Field flagsField;

    private ProcessInfoReflection() {
    }
}
