/*
 * Static helpers that combine a runtime permission check with the permission's app-op state, and
 * that read app-op modes through a method found by reflection. checkOpPermission returns 0, -1 or
 * -2, while checkOp returns a raw mode that modeToString can name. The reflective lookup runs
 * once, guarded by reflectionInitialized, and checkOpNoThrowMethod caches its result for later
 * calls. The class also has empty event hooks and a random id generator.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.os.Process;

import java.lang.reflect.Method;
import java.util.Objects;
import java.util.concurrent.ThreadLocalRandom;

public abstract class AppOpsCompat {
    public static boolean reflectionInitialized = false;
    public static Method checkOpNoThrowMethod;

    public static int checkOpPermission(Context context, String permission) {
        int myPid = Process.myPid();
        int myUid = Process.myUid();
        String packageName = context.getPackageName();
        // When checkPermission returns -1 (PERMISSION_DENIED), the check ends before any app-op
        // lookup.
        if (context.checkPermission(permission, myPid, myUid) == -1) {
            return -1;
        } else {
            String opString = AppOpsManager.permissionToOp(permission);
            // A permission with no associated op counts as granted and falls through to 0.
            if (opString != null) {
                String effectivePkg = packageName;
                if (packageName == null) {
                    String[] systemPackages = context.getPackageManager().getPackagesForUid(myUid);
                    if (systemPackages == null || systemPackages.length <= 0) {
                        return -1;
                    }
                    effectivePkg = systemPackages[0];
                }

                int opResult;
                // The uid test always passes because myUid came from the same call, so this branch
                // depends on whether effectivePkg is the context's own package.
                if (Process.myUid() == myUid && Objects.equals(context.getPackageName(), effectivePkg)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        AppOpsManager manager = context.getSystemService(AppOpsManager.class);
                        if (manager == null) {
                            // A missing AppOpsManager is treated as mode 1, MODE_IGNORED, which
                            // ends as -2.
                            opResult = 1;
                        } else {
                            opResult = manager.checkOpNoThrow(opString, Binder.getCallingUid(), effectivePkg);
                        }

                        if (opResult == 0) {
                            // Once the calling uid is allowed, the own uid is checked again
                            // against the context's op package, and both checks must return 0.
                            String proxyPackage = context.getOpPackageName();
                            if (manager != null) {
                                opResult = manager.checkOpNoThrow(opString, myUid, proxyPackage);
                            } else {
                                opResult = 1;
                            }
                        }
                    } else {
                        opResult = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(opString, effectivePkg);
                    }
                } else {
                    opResult = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(opString, effectivePkg);
                }

                // Any mode other than 0 (MODE_ALLOWED) maps to -2, for example 1 (MODE_IGNORED) or
                // 2 (MODE_ERRORED).
                if (opResult != 0) {
                    return -2;
                }
            }

            return 0;
        }
    }

    public static String modeToString(int mode) {
        switch (mode) {
            case 0:
                return "MODE_ALLOWED";
            case 1:
                return "MODE_IGNORED";
            case 2:
                return "MODE_ERRORED";
            case 3:
                return "MODE_DEFAULT";
            default:
                return StringUtils3.concat("UNKNOWN(", mode, ")");
        }
    }

    public static int checkOp(Context context, int op, int uid, String packageName) {
        AppOpsManager appOps = (AppOpsManager)context.getSystemService("appops");
        if (appOps == null) {
            return 1;
        } else {
            // The flag is set before the lookup, so a failed lookup leaves the method null and is
            // never retried.
            if (!reflectionInitialized) {
                reflectionInitialized = true;
                Class[] args;
                if (!HiddenApiChecker.isHiddenApiEnabled()) {
                    checkOpNoThrowMethod = null;
                } else {
                    try {
                        Class intType = Integer.TYPE;
                        args = new Class[]{intType, intType, String.class};
                        HiddenApiChecker.checkDarkApiAccess();
                        AppOpsManager.class.getMethod("checkOp", args);
                    } catch (NoSuchMethodException ignored) {
                    }

                    try {
                        Class intType = Integer.TYPE;
                        args = new Class[]{intType, intType, String.class};
                        HiddenApiChecker.checkDarkApiAccess();
                        checkOpNoThrowMethod = AppOpsManager.class.getMethod("checkOpNoThrow", args);
                    } catch (NoSuchMethodException e) {
                        checkOpNoThrowMethod = null;
                    }
                }
            }

            // A missing method, a null result or any exception from invoke falls back to 2,
            // MODE_ERRORED.
            Method method = checkOpNoThrowMethod;
            if (method != null) {
                try {
                    Integer result = (Integer)method.invoke(appOps, op, uid, packageName);
                    if (result != null) {
                        return result;
                    }
                } catch (Exception ignored) {
                }
            }

            return 2;
        }
    }

    /**
     * Empty hooks that subclasses may override; here they ignore their arguments.
     */
    public void onMessage(RequestOptions options){}

    // Random id that is never 0 or -1.
    public long nextRandomId() {
        // nextLong's upper bound is exclusive, so draws span -(2^63 - 1) to 2^63 - 4. Values from
        // -1 upward shift by 2, for example -1 to 1 and 0 to 2, topping out at 2^63 - 2 without
        // overflow.
        long id = ThreadLocalRandom.current().nextLong(-9223372036854775807L, 9223372036854775805L);
        return id < -1L ? id : id + 2L;
    }


}
