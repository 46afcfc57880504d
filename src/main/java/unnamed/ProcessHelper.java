/*
 * Answers questions about the running process and package: process name and suffix, whether this
 * is the app's own or ':bg' process, location mode, requested permissions, signing signature and
 * version code. initProcessNames fills two volatile static fields once using double-checked
 * locking, and getProcessName and initWebView read them after calling it. initWebView ties these
 * together. It validates a string resource, may kill the process on failure, and records the
 * result in ActivityTokenHelper. It then gives each app process its own WebView data directory and
 * disables WebView in other processes.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.WebView;

import com.lorsaza.gphone.uninstaller.R;

import java.util.List;
import java.util.Random;

public abstract class ProcessHelper {
    /**
     * A null context counts as the main process. Otherwise this is true only when the process name
     * equals the package name exactly, so a name ending in ':bg' gives false.
     */
    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return true;
        }
        String processName = ProcessHelper.getProcessName(context);
        if (processName.equals(context.getPackageName())) return true;
        else return false;
    }

    /**
     * A null context or null name counts as an app process. Otherwise this is true for the main
     * process name or any name ending in ':bg'.
     */
    public static boolean isAppProcess(Context context, String processName) {
        if (context == null) {
            return true;
        }
        if (processName == null) {
            return true;
        }
        return (processName.equals(context.getPackageName()) || processName.endsWith(":bg"));
    }

    /**
     * Returns 0 for off, 1 for GPS only, 2 for network only and 3 for both, the same 0–3 scale as
     * the platform's location_mode setting. On API 28+ it asks the LocationManager from
     * CoroutineUtils.defaultScope(); earlier releases read location_mode directly. Any exception
     * gives 0.
     */
    public static int getLocationMode(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                Random random = AppBase.random;
                LocationManager locationManager = CoroutineUtils.defaultScope().getSystemService(LocationManager.class);
                if (locationManager == null || !locationManager.isLocationEnabled()) return 0;

                boolean gps = locationManager.isProviderEnabled("gps");
                boolean network = locationManager.isProviderEnabled("network");
                if (gps && network) return 3;
                if (gps) return 1;
                else if (network) return 2;

                // Location is on but neither provider reports enabled: treated like both
                return 3;
            } catch (Exception ignored) {
            }
        } else {
            ContentResolver resolver = context.getContentResolver();
            try {
                return Settings.Secure.getInt(resolver, "location_mode");
            } catch (Exception ignored) {
            }
        }
        return 0;
    }

    /**
     * Returns null, never an empty array, when package info is missing or declares no permissions.
     */
    public static String[] getRequestedPermissions(Context context) {
        String packageName = context.getPackageName();
        PackageManager packageManager = PackageManagerHelper.getPackageManager(context);
        // 4096 is PackageManager.GET_PERMISSIONS, combined with the helper's matchFlags.
        long flags = 4096L | PackageManagerHelper.matchFlags;
        PackageInfo pkgInfo = PackageManagerHelper.getPackageInfo(packageManager, packageName, flags);

        if (pkgInfo != null) {
            String[] requestedPermissions = pkgInfo.requestedPermissions;
            if (requestedPermissions != null && requestedPermissions.length > 0) {
                return requestedPermissions;
            }
        }

        return null;
    }

    /**
     * Resolves and caches the process name, then applies isAppProcess, so the ':bg' process also
     * counts.
     */
    public static boolean isCurrentProcess(Context context) {
        if (context == null) {
            return true;
        }

        final String processName = ProcessHelper.getProcessName(context);
        return isAppProcess(context, processName);
    }

    /**
     * Returns whether the context's configuration and the bl_disagree string are usable, and
     * stores the result in ActivityTokenHelper.cachedFlag. With shutdownOnFailure, a failed check
     * kills the process before the flag is stored.
     */
    public static boolean initWebView(Context context, boolean shutdownOnFailure) {
        boolean enabled = context != null && context.getResources() != null && context.getResources().getConfiguration() != null;
        try {
            // The thrown exception is caught just below. Like any exception from getString, it
            // only sets enabled to false.
            if (enabled && context.getString(R.string.bl_disagree).length() == 0) {
                throw new Exception("get an empty text from R.string.bl_disagree!");
            }
        } catch (Exception ignored) {
            enabled = false;
        }

        if (!enabled) {
            if (shutdownOnFailure){
                killProcess();
            }
        }

        synchronized (ActivityTokenHelper.class) {
            ActivityTokenHelper.cachedFlag = enabled;
        }

        // From API 28, processes cannot share a WebView data directory. So app processes get a
        // suffix derived from their process name, and every other process has WebView disabled.
        // Both calls throw if WebView is already in use in the process, and those throws are
        // ignored.
        if (enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (isCurrentProcess(context)) {
                initProcessNames(context);

                String sufixVer;
                // initProcessNames has just run, so the field is normally set and the locked read
                // is only a fallback.
                if (processSuffix != null) {
                    sufixVer = processSuffix;
                } else {
                    synchronized (ProcessHelper.class) {
                        sufixVer = processSuffix;
                    }
                }
                try {
                    WebView.setDataDirectorySuffix(sufixVer);
                } catch (Throwable ignored) {
                }
            } else {
                try {
                    WebView.disableWebView();
                } catch (Throwable ignored) {
                }
            }
        }
        return enabled;
    }

    /**
     * Fills processName and then processSuffix, each only once. A volatile check outside the lock
     * and a second check inside it let concurrent callers compute each value once.
     */
    public static void initProcessNames(Context context) {
        if (processName == null) {
            synchronized (ProcessHelper.class) {
                if (processName == null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        processName = Application.getProcessName();
                    } else {
                        int pid = android.os.Process.myPid();
                        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                        String origProcessName = null;
                        if (activityManager != null) {
                            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
                            if (appProcesses != null && appProcesses.size() > 0) {
                                for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                                    if (appProcess == null) {
                                        continue;
                                    }
                                    if (appProcess.processName != null && pid == appProcess.pid) {
                                        origProcessName = appProcess.processName;
                                        break;
                                    }
                                }
                            }
                        }
                        processName = origProcessName;
                    }
                    if (TextUtils.isEmpty(processName)) {
                        processName = context.getPackageName();
                    }
                }
            }
        }

        // The suffix is the text after the package name, minus one leading ':' or '.'. It is
        // 'main' when nothing is left, and the whole name when the name doesn't start with the
        // package. With package 'com.a': 'com.a:bg' gives 'bg', 'com.a' gives 'main', and 'other'
        // gives 'other'.
        if (processSuffix == null) {
            synchronized (ProcessHelper.class) {
                if (processSuffix == null) {
                    final String packageName = context.getPackageName();
                    if (processName.startsWith(packageName)) {
                        String suffix = processName.substring(packageName.length());
                        if (suffix.startsWith(":") || suffix.startsWith(".")) {
                            suffix = suffix.substring(1);
                        }
                        if (suffix.length() == 0) {
                            suffix = "main";
                        }
                        processSuffix = suffix;
                    } else {
                        processSuffix = processName;
                    }
                }
            }
        }
    }
    public static volatile String processName;

    public static volatile String processSuffix;

    /**
     * Makes sure the name is computed, then reads it. Only if the volatile read saw null is it
     * read again under the class lock.
     */
    public static String getProcessName(Context context) {
        ProcessHelper.initProcessNames(context);

        if (processName != null) {
            return processName;
        }

        synchronized (ProcessHelper.class) {
            return processName;
        }
    }

    /**
     * True only when called on the thread that runs the main Looper.
     */
    public static boolean isMainThread() {
        Looper mainLooper = Looper.getMainLooper();
        return mainLooper.isCurrentThread();
    }

    /**
     * Kills this process by pid and, if that call returns, exits with status 10. Any Throwable is
     * ignored.
     */
    public static void killProcess() {
        try {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Returns the signing certificate only when exactly one is present; several entries or any
     * failure give null. API 28+ requests GET_SIGNING_CERTIFICATES (134217728) and reads the
     * signing history; older releases request GET_SIGNATURES (64).
     */
    public static Signature getSignature(Context context) {
        PackageManager packageManager = PackageManagerHelper.getPackageManager(context);
        String packageName = context.getPackageName();

        try {
            Signature[] signatures = null;
            long flags = 0L;
            if (Build.VERSION.SDK_INT >= 28) {
                flags = PackageManagerHelper.matchFlags | 134217728L;
                PackageInfo pkgInfo = PackageManagerHelper.getPackageInfo(packageManager, packageName, flags);
                if (pkgInfo == null) return null;

                SigningInfo signingInfo = pkgInfo.signingInfo;
                if (signingInfo == null) return null;

                signatures = signingInfo.getSigningCertificateHistory();
            } else {
                flags = 64L;
                PackageInfo pkgInfo = PackageManagerHelper.getPackageInfo(packageManager, packageName, flags);
                if (pkgInfo == null) return null;

                signatures = pkgInfo.signatures;
            }

            if (signatures == null || signatures.length != 1) return null;
            return signatures[0];
        } catch (Throwable ignored) {
        }

        return null;
    }

    /**
     * On API 28+ the long version code includes the major part. Older releases have only the int
     * versionCode.
     */
    public static long getVersionCode(PackageInfo packageInfo) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
    }
}
