/*
 * Static helpers that check whether a windowed Activity is still usable, keep the main thread
 * alive after crashes, probe for root and run su shell commands, store per-widget settings, hash
 * and hex-encode bytes, convert colors and drive Kotlin coroutines and closeable resources. Crash
 * handling depends on installCrashHandler running first: until it stores crashReporter,
 * handleCrash and reportChoreographerCrash return without acting. After that, an uncaught error
 * ends in runMainLooperForever, which sets crashing and reruns the main looper in an endless loop.
 * Root probes share cached results in selinuxEnforced, rootDetected and cachedSuVersions, so each
 * probe's shell or file work happens only while its cache is empty. Widget settings pass through
 * one shared StringBuffer used to build preference keys, guarded by WidgetConfig.LOCK.
 */
package unnamed;


import dramerex.cn0;
import dramerex.sj0;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.core.graphics.ColorUtils;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.lorsaza.gphone.uninstaller.R;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.net.URL;
import java.net.MalformedURLException;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;
import android.net.Uri;
import java.util.concurrent.ExecutorService;
import android.content.res.TypedArray;
import android.media.MediaMetadataRetriever;
import android.media.MediaDrm;
import kotlin.coroutines.jvm.internal.SuspendFunction;

public abstract class DeviceUtils {
    /**
     * Set once runMainLooperForever starts; handleCrash then returns at once, so a crash raised
     * inside the recovery loop does not start a second loop.
     */
    public static boolean crashing;
    /**
     * Cache for isSelinuxEnforcing; null until the first call, then fixed for the process
     * lifetime.
     */
    public static Boolean selinuxEnforced;
    /**
     * Cache for isRootedDevice, filled once under the class lock.
     */
    public static Boolean rootDetected;
    /**
     * Null until installCrashHandler stores it; its target field is read as the
     * UncaughtExceptionHandler for Choreographer frame crashes.
     */
    public static TaskDispatcher crashReporter;
    public static boolean crashHandlerInstalled;
    public static MessageHandler executorPolicy;
    /**
     * Index 0 caches the "-V" probe and index 1 the "-v" probe; null means not yet run, while an
     * empty string means the probe ran and found nothing, so it is not run again.
     */
    public static final String[] cachedSuVersions = {null, null};
    public static final float[][] rgbToLmsMatrix = {{0.401288f, 0.650173f, -0.051461f}, {-0.250268f, 1.204414f, 0.045854f}, {-0.002079f, 0.048952f, 0.953127f}};
    public static final float[][] lmsToRgbMatrix = {{1.8620678f, -1.0112547f, 0.14918678f}, {0.38752654f, 0.62144744f, -0.00897398f}, {-0.0158415f, -0.03412294f, 1.0499644f}};
    /**
     * Multiplied into the X, Y and Z fractions in lstarToArgb to scale them before
     * ColorUtils.XYZToColor.
     */
    public static final float[] whitePointD65 = {95.047f, 100.0f, 108.883f};
    public static final float[][] rgbToXyzMatrix = {{0.41233894f, 0.35762063f, 0.18051042f}, {0.2126f, 0.7152f, 0.0722f}, {0.01932141f, 0.11916382f, 0.9503448f}};
    public static final WidgetSupport sharedLock = new WidgetSupport(7);
    public static final SizedPool defaultHolder = new SizedPool(0);

    /**
     * The reflective call runs only when the window is available; an unavailable window, a missing
     * method or any failure while invoking all count as invalid (true).
     */
    public static boolean isActivityInvalid(Activity wnd) {
        if (WindowUtils.isWindowAvailable(wnd)) {
            try {
                BaseWndCompanion companion = blBaseGgFrgWnd.BaseCompanion;
                return ((Boolean) blBaseGgFrgWnd.class.getMethod("IsWndInvalid").invoke(wnd)).booleanValue();
            } catch (Throwable th) {
                return true;
            }
        }
        return true;
    }

    /**
     * Usable means non-null, window available, instance state not yet saved, and not invalid; a
     * reflection failure while reading the saved-state flag counts as saved, which makes the
     * result false.
     */
    public static final boolean isActivityUsable(Activity wnd) {
        if (wnd == null) {
            return false;
        }
        boolean stateSaved;
        if (WindowUtils.isWindowAvailable(wnd)) {
            try {
                BaseWndCompanion companion = blBaseGgFrgWnd.BaseCompanion;
                stateSaved = ((Boolean) blBaseGgFrgWnd.class.getMethod("IsInstanceStateSaved").invoke(wnd)).booleanValue();
            } catch (Throwable th) {
                stateSaved = true;
            }
        } else {
            stateSaved = true;
        }
        return stateSaved || isActivityInvalid(wnd) ? false : true;
    }

    /**
     * Moves stored widget settings from old ids to new ids by position: srcApp[i] is rewritten
     * under destApp[i], so destApp must be at least as long as srcApp. All old settings are loaded
     * before any are saved, so a new id that equals another old id cannot overwrite data that has
     * not been read yet.
     */
    public static void updateWidgetSettings(Context context, int[] srcApp, int[] destApp) {
        int array_sz = srcApp.length;
        SharedPreferences sp = getWidgetPreferences(context);
        SparseArray<WidgetConfig> settings = new SparseArray<>();
        for (int i : srcApp) {
            settings.put(i, loadWidgetSettings(sp, i));
        }
        for (int i3 = 0; i3 < array_sz; i3++) {
            WidgetConfig setting = settings.get(srcApp[i3]);
            setting.widgetId = destApp[i3];
            setting.save(context);
        }
        // settings of old widget ids that were not reassigned are removed
        for (int i5 = 0; i5 < array_sz; i5++) {
            // The settings object still carries the new id after the move loop, so its id is set
            // back to the old key first; clear then removes the entries stored under the old id.
            int widget_id = settings.keyAt(i5);
            if (!AppUtils.contains(destApp, widget_id)) {
                WidgetConfig setting2 = settings.valueAt(i5);
                setting2.widgetId = widget_id;
                setting2.clear(context);
            }
        }
    }

    /**
     * Returns the first line of the toybox probe's output, or "err" when the command gives null or
     * no lines.
     */
    public static synchronized String getToyboxVersion() {
        ArrayList toyBoxInfo = Preconditions4.execAndReadLines(ProbeKey.TOYBOX_VERSION.value);
        if (toyBoxInfo != null) {
            if (toyBoxInfo.size() == 0) {
                toyBoxInfo = null;
            }
        }
        return toyBoxInfo == null ? "err" : (String) toyBoxInfo.get(0);
    }

    /**
     * Builds a PNG path in the app-private "widget_img" directory; for example, widgetId 255 with
     * realOrDoubleScale true gives "c_000000FF_p.png", and a negative id such as -1 is written as
     * its two's-complement hex "FFFFFFFF".
     */
    public static File getWidgetImageFile(int widgetId, Context olCtx, boolean realOrDoubleScale) {
        File dir = olCtx.getDir("widget_img", Context.MODE_PRIVATE);
        String name = new StringBuilder("c_")
                .append(String.format(Locale.US, "%08X", Arrays.copyOf(new Object[]{Integer.valueOf(widgetId)}, 1)))
                .append('_').append(realOrDoubleScale ? 'p' : 'l').append(".png").toString();
        return new File(dir, name);
    }

    /**
     * Does nothing until a reporter is installed, or once recovery has started. Otherwise it gives
     * the error to the application's onUncaughtError, tagged with the main thread rather than the
     * throwing thread, and ignores any failure there. It then never returns, because the calling
     * thread is handed to runMainLooperForever.
     */
    public static void handleCrash(Throwable ex) {
        if (crashReporter == null || crashing) {
            return;
        }
        Thread currentThread = Looper.getMainLooper().getThread();
        try {
            BaseApplication app = BaseApplication.instance;
            if (AppHolder.isInitialized()) {
                AppHolder.getApplication().onUncaughtError(currentThread, ex);
            }
        } catch (Throwable th) {
        }
        runMainLooperForever();
        // not reached: the main looper loop never returns
        throw null;
    }

    /**
     * Looper.loop runs the current thread's looper. Each throwable escaping a message goes to
     * reportChoreographerCrash, and the loop restarts, so message processing continues after the
     * failure.
     */
    public static void runMainLooperForever() {
        crashing = true;
        if (crashReporter != null) {
            try {
                // Scheduled only when a reporter is installed, with a delay of 1000 ms; scheduling
                // failures are ignored so the loop below still starts.
                AdSdkInit.scheduleDelayed(new ExitTask(3), 1000L);
            } catch (Throwable th) {
            }
        }
        // keep the main thread looping after uncaught exceptions
        while (true) {
            try {
                Looper.loop();
            } catch (Throwable th2) {
                reportChoreographerCrash(th2);
            }
        }
    }

    /**
     * Forwards the error only when it came from Choreographer.doFrame, which is rendering a frame;
     * other errors are not reported here, and the looper loop simply resumes.
     */
    public static void reportChoreographerCrash(Throwable ex) {
        if (ex != null && crashReporter != null) {
            StackTraceElement[] stackTrace = ex.getStackTrace();
            if (stackTrace != null) {
                // only the 20 outermost frames are inspected
                for (int i = stackTrace.length - 1; i > -1 && stackTrace.length - i <= 20; i--) {
                    StackTraceElement e = stackTrace[i];
                    if ("android.view.Choreographer".equals(e.getClassName()) && "Choreographer.java".equals(e.getFileName()) && "doFrame".equals(e.getMethodName())) {
                        TaskDispatcher reporter = crashReporter;
                        try {
                            // The handler is read and called while holding the TaskDispatcher
                            // class lock; any failure in the handler is ignored, and the scan
                            // stops after the first matching frame.
                            synchronized (TaskDispatcher.class) {
                                Thread.UncaughtExceptionHandler lastCrashedHandler = (Thread.UncaughtExceptionHandler) reporter.target;
                                if (lastCrashedHandler != null) {
                                    lastCrashedHandler.uncaughtException(Looper.getMainLooper().getThread(), ex);
                                }
                            }
                            return;
                        } catch (Throwable th) {
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs at most once, and only when hidden-API access is available. The installed flag is set
     * before the hook attempt, so a failed hook is not retried. If installActivityHook throws, the
     * default uncaught-exception handler is left unchanged.
     */
    public static void installCrashHandler(TaskDispatcher messenger) {
        if (!HiddenApiChecker.isHiddenApiEnabled() || crashHandlerInstalled) {
            return;
        }
        crashHandlerInstalled = true;
        crashReporter = messenger;
        // Picks the executor policy by API level: P and newer, O, exactly N or N_MR1, and all
        // older levels each get a different helper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            executorPolicy = new ActivityTokenHelper(9);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            executorPolicy = new ActivityWindowHelper((byte) 9);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1 || Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            executorPolicy = new SocketPlatform(8);
        } else {
            executorPolicy = new ActivityTokenHelper(8);
        }
        try {
            installActivityHook();
        } catch (Throwable th) {
            return;
        }
        Thread.setDefaultUncaughtExceptionHandler(new CrashReportFilter(0));
    }

    /**
     * Reaches ActivityThread's main-thread Handler (field mH) by reflection and sets its mCallback
     * to a MainHandlerCallback built around that handler. Any callback already set on the handler
     * is overwritten, and each reflective step throws its checked exception on failure.
     */
    public static void installActivityHook() throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        Class<?> atCls = Class.forName("android.app.ActivityThread");
        Method m = atCls.getDeclaredMethod("currentActivityThread", new Class[0]);
        Object act = m.invoke(null, new Object[0]);
        Field f = atCls.getDeclaredField("mH");
        f.setAccessible(true);
        Handler mainHandler = (Handler) f.get(act);
        Field field = Handler.class.getDeclaredField("mCallback");
        field.setAccessible(true);
        Handler.Callback cb = new MainHandlerCallback(mainHandler, (byte) 0);
        field.set(mainHandler, cb);
    }

    /**
     * Despite the parameter names, cX is the horizontal center, y the top, cY the bottom and width
     * the full width. An empty height or non-positive width adds nothing. The corner radius is a
     * quarter of the width, capped at 16 dp: width 40 px gives a radius of 10 px whenever 16 dp is
     * at least 10 px.
     */
    public static final void addRoundRect(Path path, float cX, float y, float cY, float width) {
        if (cY <= y || width <= 0.0f) {
            return;
        }
        float rx = Math.min(width / 4.0f, DeviceUtils2.dpToPx(16.0f));
        float h = width / 2.0f;
        // only the top corners are rounded
        path.addRoundRect(new RectF(cX - h, y, cX + h, cY), new float[]{rx, rx, rx, rx, 0.0f, 0.0f, 0.0f, 0.0f}, Path.Direction.CW);
    }

    /**
     * Turns left/right into a center and width for addRoundRect, so the bar spans left..right with
     * rounded top corners. A new Path is allocated on every call.
     */
    public static final void drawRoundedBar(Canvas canvas, float left, float top, float right, float bottom, Paint paint) {
        if (bottom <= top || right <= left) {
            return;
        }
        float width = right - left;
        Path path = new Path();
        addRoundRect(path, width / 2.0f + left, top, bottom, width);
        canvas.drawPath(path, paint);
    }

    /**
     * Reuses the shared WidgetConfig.LOCK buffer, so callers must hold that lock for the whole
     * call, as loadWidgetSettings does; widgetKey(12, "ci") gives "ci12".
     */
    public static String widgetKey(int widgetId, String suffix) {
        StringBuffer buf = WidgetConfig.LOCK;
        buf.setLength(0);
        return buf.append(suffix).append(widgetId).toString();
    }

    /**
     * Null or empty input gives null. If the digest is unavailable, the int array hash is printed
     * as zero-padded hex, 40 characters wide so it has the same length as a SHA-1 hex string.
     */
    public static String sha1Hex(byte[] footer) {
        if (footer != null) {
            if (footer.length > 0) {
                try {
                    return toHex(MessageDigest.getInstance("SHA-1").digest(footer));
                } catch (Exception e) {
                    return String.format(Locale.US, "%040X", Integer.valueOf(Arrays.hashCode(footer)));
                }
            }
        }
        return null;
    }

    /**
     * Reads the first byte of the SELinux enforce file; only the character '1' means enforcing. A
     * missing file or read error defaults to enforcing (TRUE), and the answer is cached under the
     * class lock.
     */
    public static synchronized boolean isSelinuxEnforcing() {
        if (selinuxEnforced == null) {
            Boolean selinux = null;
            if (new File("/sys/fs/selinux/enforce").exists()) {
                try {
                    InputStream fs = new FileInputStream("/sys/fs/selinux/enforce");
                    try {
                        selinux = Boolean.valueOf(fs.read() == '1');
                    } finally {
                        fs.close();
                    }
                } catch (Exception e) {
                }
            }
            selinuxEnforced = selinux == null ? Boolean.TRUE : selinux;
        }
        return selinuxEnforced;
    }

    /**
     * Only checked when SELinux is enforcing. The "-v" version line is split on '.' and ':', for
     * example "2.66:X" gives major 2, minor "66" and tag "X". The minor version is right-padded to
     * four digits, so "66" becomes 6600, and the result is true only with major 2, minor below
     * 6700 and a third piece equal to the expected tag.
     */
    public static boolean isSuperSu() {
        if (isSelinuxEnforcing()) {
            String suVersion = getSuVersionString(false);
            Object[] superVersion = null;
            if (!TextUtils.isEmpty(suVersion)) {
                String[] cV = suVersion.split("[\\.:]");
                if (cV.length >= 2 && !TextUtils.isEmpty(cV[0]) && !TextUtils.isEmpty(cV[1])) {
                    try {
                        int majorVersion = Integer.parseInt(cV[0]);
                        int ip = cV[1].length();
                        if (ip < 4) {
                            // pad the minor version to four digits
                            cV[1] = cV[1] + "0000".substring(0, 4 - ip);
                        }
                        int minorVersion = Integer.parseInt(cV[1]);
                        // The tag is compared upper-cased in Locale.US, so its case in the output
                        // does not matter; a version line with two or four pieces never matches.
                        boolean result = cV.length == 3 && "SUPERSU".equals(cV[2].toUpperCase(Locale.US));
                        superVersion = new Object[]{Integer.valueOf(majorVersion), Integer.valueOf(minorVersion), Boolean.valueOf(result)};
                    } catch (NumberFormatException nfe) {
                    }
                }
            }
            if (superVersion != null) {
                int majorVersion2 = ((Integer) superVersion[0]).intValue();
                int minorVersion2 = ((Integer) superVersion[1]).intValue();
                boolean superSu = ((Boolean) superVersion[2]).booleanValue();
                // SuperSU older than 2.67
                if (superSu && majorVersion2 <= 2 && majorVersion2 > 1 && (majorVersion2 != 2 || minorVersion2 < 6700)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Success when the "id" output contains "uid=0". Otherwise the failure is logged and the shell
     * is tested again by echoing a marker: exit code 0 with the marker echoed also counts as
     * success. The routput buffer is left holding the output of the last command run.
     */
    public static boolean checkRootPermission(StringBuilder routput) {
        int errId = runWithSeContext(routput, "id");
        if (!routput.toString().toLowerCase(Locale.US).contains("uid=0")) {
            BaseApplication baseApplication = BaseApplication.instance;
            Diagnostics2.logEvent(AppHolder.getApplication(), StringBuilders.of(errId, "failed to get root permission(id), return code:", ", output:").append(routput.toString()).append("$").toString());
            routput.setLength(0);
            errId = runWithSeContext(routput, "echo -BOC-");
            if (errId != 0 || !routput.toString().contains("-BOC-")) {
                Diagnostics2.logEvent(AppHolder.getApplication(), StringBuilders.of(errId, "failed to get root permission(echo), return code:", ", output:").append(routput.toString()).append("$").toString());
                return false;
            }
        }
        return true;
    }

    /**
     * Hashes the string's bytes in the platform default charset; an empty string gives null.
     */
    public static String md5String(String file) {
        if (file.length() > 0) {
            return md5Hex(file.getBytes());
        }
        return null;
    }

    /**
     * Double-checked under the class lock. Root is reported if the build tags contain "test-keys",
     * if any known su file exists, or if either shell probe prints at least one line. The probes
     * run in that order and stop at the first hit.
     */
    public static boolean isRootedDevice() {
        if (rootDetected == null) {
            synchronized (DeviceUtils.class) {
                if (rootDetected == null) {
                    String tags = Build.TAGS;
                    if ((tags == null || !tags.contains("test-keys")) && !hasSuBinaryFile()) {
                        ArrayList runCmds = Preconditions4.execAndReadLines(ProbeKey.CHECK_SU_BINARY1.value);
                        if (runCmds != null) {
                            if (runCmds.size() == 0) {
                                runCmds = null;
                            }
                        }
                        if (runCmds == null) {
                            ArrayList runCmds2 = Preconditions4.execAndReadLines(ProbeKey.CHECK_SU_BINARY2.value);
                            if (runCmds2 != null) {
                                if (runCmds2.size() == 0) {
                                    runCmds2 = null;
                                }
                            }
                            if (runCmds2 == null) {
                                rootDetected = Boolean.FALSE;
                            } else {
                                rootDetected = Boolean.TRUE;
                            }
                        } else {
                            rootDetected = Boolean.TRUE;
                        }
                    } else {
                        rootDetected = Boolean.TRUE;
                    }
                }
            }
        }
        return rootDetected;
    }

    public static SharedPreferences getWidgetPreferences(Context context) {
        return context.getSharedPreferences("widget_category", Context.MODE_PRIVATE);
    }

    /**
     * Missing preference keys fall back to defaults: corner index -1, mini border shown, stored
     * colors from WidgetConfig's defaults, and zero for sizes, types and time. Keys are built in
     * the shared buffer, hence the lock.
     */
    public static WidgetConfig loadWidgetSettings(SharedPreferences sp, int widgetId) {
        WidgetConfig settings = new WidgetConfig();
        settings.widgetId = widgetId;
        synchronized (WidgetConfig.LOCK) {
            settings.cornerIndex = sp.getInt(widgetKey(widgetId, "ci"), -1);
            settings.imageType = sp.getInt(widgetKey(widgetId, "it"), 0);
            settings.loadingTransparent = sp.getBoolean(widgetKey(widgetId, "lt"), false);
            settings.newWidth = sp.getInt(widgetKey(widgetId, "nw"), 0);
            settings.newHeight = sp.getInt(widgetKey(widgetId, "nh"), 0);
            settings.xWidth = sp.getInt(widgetKey(widgetId, "xw"), 0);
            settings.xHeight = sp.getInt(widgetKey(widgetId, "xh"), 0);
            settings.backgroundColor = sp.getInt(widgetKey(widgetId, "bc"), WidgetConfig.DEFAULT_BACKGROUND_COLOR);
            settings.textColor = sp.getInt(widgetKey(widgetId, "tc"), WidgetConfig.DEFAULT_TEXT_COLOR);
            settings.showMiniBorder = sp.getBoolean(widgetKey(widgetId, "smb"), true);
            settings.updateTime = sp.getLong(widgetKey(widgetId, "ut"), 0L);
            settings.visibilityType = sp.getInt(widgetKey(widgetId, "vt"), 0);
        }
        return settings;
    }

    /**
     * Same contract as sha1Hex, but with MD5 and a 32-character fallback.
     */
    public static String md5Hex(byte[] apkBytes) {
        if (apkBytes != null) {
            if (apkBytes.length > 0) {
                try {
                    return toHex(MessageDigest.getInstance("MD5").digest(apkBytes));
                } catch (Exception e) {
                    return String.format(Locale.US, "%032X", Integer.valueOf(Arrays.hashCode(apkBytes)));
                }
            }
        }
        return null;
    }

    /**
     * Each byte becomes two uppercase hex digits, high nibble first. Masking after the byte widens
     * to int drops the sign, so byte -1 gives "FF". Null and empty input both give "".
     */
    public static String toHex(byte[] input) {
        if (input == null) {
            return "";
        }
        char[] hexDigit = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        int sz = input.length;
        if (sz <= 0) {
            return "";
        }
        StringBuilder buf = new StringBuilder(sz * 2);
        for (byte i : input) {
            buf.append(hexDigit[(byte) ((i & 240) >> 4)]);
            buf.append(hexDigit[(byte) (i & 15)]);
        }
        return buf.toString();
    }

    /**
     * Returns true at the first listed path that exists; any exception while checking, such as a
     * SecurityException, ends the check with false.
     */
    public static boolean hasSuBinaryFile() {
        try {
            for (String suFile : new String[]{"/su/bin/su", "/system/bin/su", "/system/xbin/su", "/sbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/system/bin/.ext/su", "/system/usr/we-need-root/su", "/data/local/su"}) {
                if (new File(suFile).exists()) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * "-V" output (tpv true) is searched for the first line that parses as a positive integer, and
     * "-v" output for the first line containing a dot. Synchronized, so the cache is filled once
     * for each mode.
     */
    public static synchronized String getSuVersionString(boolean tpv) {
        int index = !tpv ? 1 : 0;
        if (cachedSuVersions[index] == null) {
            StringBuilder routput = new StringBuilder(128);
            runRootCommand(new String[]{tpv ? "-V" : "-v"}, "", routput);
            String suVersion = null;
            for (String token : routput.toString().split("\n")) {
                if (tpv) {
                    try {
                        if (Integer.parseInt(token) > 0) {
                            suVersion = token;
                            break;
                        }
                    } catch (NumberFormatException e) {
                    }
                } else if (token.contains(".")) {
                    suVersion = token;
                    break;
                }
            }
            cachedSuVersions[index] = suVersion == null ? "" : suVersion;
        }
        return cachedSuVersions[index];
    }

    /**
     * When the version check passes, su is started with "-cn" and a fixed SELinux context ahead of
     * the command; otherwise su is started with no extra arguments.
     */
    public static int runWithSeContext(StringBuilder routput, String command) {
        if (isSuperSu()) {
            return runRootCommand(new String[]{"-cn", isSuperSu() ? "u:r:init:s0" : null}, command, routput);
        }
        return runRootCommand(null, command, routput);
    }

    /**
     * Starts su with the optional arguments, merging stderr into stdout. It feeds the command
     * through stdin and, when routput is given, collects the output lines joined by "\n" with no
     * trailing newline. Returns su's exit code, or -1 if starting, reading or waiting fails with
     * an IO or interrupt error, which is logged.
     */
    public static int runRootCommand(String[] args, String command, StringBuilder routput) {
        int rcode = -1;
        BufferedWriter bw = null;
        BufferedReader br = null;
        try {
            Process process;
            if (args != null && args.length != 0) {
                String[] cmdLine = new String[args.length + 1];
                cmdLine[0] = "su";
                int len = args.length;
                int i = 0;
                int i2 = 1;
                while (i < len) {
                    cmdLine[i2] = args[i];
                    i++;
                    i2++;
                }
                process = new ProcessBuilder(cmdLine).redirectErrorStream(true).start();
            } else {
                process = new ProcessBuilder("su").redirectErrorStream(true).start();
            }
            // commands separated by "&&" are written to the su shell one per line
            StringBuilder sb2 = new StringBuilder(128);
            if (command.length() > 0) {
                for (String odx : command.split("&&")) {
                    if (odx != null) {
                        String od_trim = odx.trim();
                        if (od_trim.length() > 0) {
                            sb2.append(od_trim);
                            sb2.append("\n");
                        }
                    }
                }
            }
            // The trailing "exit" ends the su shell after the commands, so the output stream
            // reaches end-of-file; "a && b" is sent as "a\nb\nexit\n". Each piece runs as its own
            // line, so a failing piece does not stop the ones after it.
            String strSwitch = sb2.append("exit\n").toString();
            bw = new BufferedWriter(new OutputStreamWriter(process.getOutputStream()));
            try {
                bw.write(strSwitch);
                bw.flush();
            } catch (IOException e) {
            }
            // Output is read to the end before waitFor, so the process cannot stall on a full
            // output pipe while this thread waits for it to exit.
            if (routput != null) {
                routput.setLength(0);
                br = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
                int lineCount = 0;
                String line;
                while ((line = br.readLine()) != null) {
                    if (lineCount != 0) {
                        routput.append("\n");
                    }
                    routput.append(line);
                    lineCount++;
                }
                br.close();
            }
            process.waitFor();
            rcode = process.exitValue();
            process.destroy();
        } catch (IOException | InterruptedException e2) {
            BaseApplication baseApplication = BaseApplication.instance;
            Diagnostics2.logThrowable(AppHolder.getApplication(), "run root cmd", e2, false);
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (Exception e5) {
                }
            }
            if (br != null) {
                try {
                    br.close();
                } catch (Exception e6) {
                }
            }
        }
        return rcode;
    }

    /**
     * Builds a localized subject and body from the app display name and its store listing, opens a
     * chooser for a text/plain share, and shows a dialog if no app can handle it. The activity is
     * refreshed in both cases.
     */
    public static void shareApp(Activity ctx, int requestCode) {
        Random random = RandomHolder.RANDOM;
        String share_subject = ctx.getString(R.string.share_my_app_subject, new Object[]{CoroutineUtils.defaultScope().getDisplayName()});
        String share_link = "https://play.google.com/store/apps/details?id=" + ctx.getPackageName();
        String share_content = ctx.getString(R.string.share_my_app_content, new Object[]{CoroutineUtils.defaultScope().getDisplayName(), share_link});
        try {
            Intent emailIntent = new Intent("android.intent.action.SEND");
            emailIntent.putExtra("android.intent.extra.SUBJECT", share_subject);
            emailIntent.putExtra("android.intent.extra.TEXT", share_content);
            emailIntent.setType("text/plain");
            ctx.startActivityForResult(Intent.createChooser(emailIntent, ctx.getString(R.string.bl_menu_email)), requestCode);
        } catch (ActivityNotFoundException e) {
            DialogBuilders.createDialogBuilder(ctx).setMessage(R.string.bl_no_email_app).setPositiveButton(R.string.bl_close, null).show();
        }
        ActivityRefresher.refresh(ctx);
    }

    /**
     * The placeholder comes from source when one is given and not null, else the built-in default.
     * Every occurrence is replaced with options.c, and options.a and options.b are appended as
     * gmp_app_id and fbs_aiid. fbs_aeid is appended only when the URL has no such parameter, so an
     * existing value is kept.
     */
    public static final URL appendFirebaseParams(URL url, sj0 options, cn0 source) throws MalformedURLException {
        String s = url.toString();
        String placeholder;
        if (source == null || (placeholder = source.G()) == null) {
            placeholder = "%5Bgw_fbsaeid%5D";
        }
        Uri.Builder builder = Uri.parse(s.replace(placeholder, options.c)).buildUpon();
        builder.appendQueryParameter("gmp_app_id", options.a);
        builder.appendQueryParameter("fbs_aiid", options.b);
        if (builder.build().getQueryParameter("fbs_aeid") == null) {
            builder.appendQueryParameter("fbs_aeid", options.c);
        }
        return new URL(builder.build().toString());
    }

    /**
     * First undoes SysUtils' XOR layer with its fixed key bytes, then XORs each result byte with
     * the key bytes, repeating the key as needed. An empty key makes the modulo divide by zero and
     * throw ArithmeticException. A DecodeException gives null.
     */
    public static String xorWithKey(String encoded, String key) {
        try {
            byte[] encodedBytes = encoded.getBytes();
            byte[] iXorDecode = SysUtils.xorDecode(encodedBytes, encodedBytes.length, SysUtils.KEY_BYTES);
            byte[] bytes = key.getBytes();
            byte[] result = new byte[iXorDecode.length];
            for (int i = 0; i < iXorDecode.length; i++) {
                result[i] = (byte) (iXorDecode[i] ^ bytes[i % bytes.length]);
            }
            return new String(result);
        } catch (DecodeException e) {
            return null;
        }
    }

    /**
     * Returns the value minus one; zero throws NullPointerException, because throwing null raises
     * it.
     */
    public static int decrementChecked(int security) {
        if (security != 0) {
            return security - 1;
        }
        throw null;
    }

    /**
     * Standard sRGB-to-linear curve for an 8-bit channel, scaled to 0..100: 0 gives 0, 255 gives
     * 100, and 128 gives about 21.6 via the power branch.
     */
    public static float srgbToLinearPercent(int srgb) {
        float component = srgb / 255.0f;
        return 100.0f * (component <= 0.04045f ? component / 12.92f : (float) Math.pow((component + 0.055f) / 1.055f, 2.4f));
    }

    /**
     * Returns 100 times the cube of the constant.
     */
    public static float labEpsilonPercent() {
        return 100.0f * ((float) Math.pow(0.5689655172413793d, 3.0d));
    }

    // converts an L* value to an opaque gray ARGB color
    public static int lstarToArgb(float lstar) {
        // Values below 1 return opaque black (0xFF000000) and values above 99 return opaque white
        // (0xFFFFFFFF).
        if (lstar < 1.0f) {
            return -16777216;
        }
        if (lstar > 99.0f) {
            return -1;
        }
        // For L* 50, fy is 66/116 ≈ 0.569 and its cube ≈ 0.184. That is above the threshold, so x,
        // y and z are all about 0.184 before scaling by the white point, giving a mid gray.
        float fy = (lstar + 16.0f) / 116.0f;
        float y = lstar > 8.0f ? fy * fy * fy : lstar / 903.2963f;
        float cube = fy * fy * fy;
        boolean aboveEpsilon = cube > 0.008856452f;
        float x = aboveEpsilon ? cube : (fy * 116.0f - 16.0f) / 903.2963f;
        float z = aboveEpsilon ? cube : (fy * 116.0f - 16.0f) / 903.2963f;
        float[] white = whitePointD65;
        return ColorUtils.XYZToColor(x * white[0], y * white[1], z * white[2]);
    }

    /**
     * Wraps the value in a LongHolder and queues a task in DEFAULT mode on the application
     * executor. The body must be a TaskLambda or the cast throws ClassCastException. The task goes
     * into the queue through its enqueue method with a false flag.
     */
    public static final void enqueueTask(JobQueue queue, long value, TaskBody body) {
        LongHolder holder = new LongHolder(value);
        TaskMode mode = TaskMode.DEFAULT;
        CoroutineUtils.checkMode(3, mode);
        ExecutorRef executor = AppHolder.executor;
        TaskLambda lambda = (TaskLambda) body;
        QueuedTask task = new QueuedTask(queue, holder, mode, TaskFlags.NONE, executor, lambda, null);
        AtomicReferenceFieldUpdater updater = JobQueue.STATE;
        queue.enqueue(task, false);
    }

    /**
     * Only Kotlin ContinuationImpl instances can be intercepted; any other continuation, or a null
     * intercepted result, returns the argument unchanged.
     */
    public static SuspendContinuation interceptedOrSelf(SuspendContinuation continuation) {
        kotlin.coroutines.jvm.internal.ContinuationImpl base;
        if (continuation instanceof kotlin.coroutines.jvm.internal.ContinuationImpl) {
            base = (kotlin.coroutines.jvm.internal.ContinuationImpl) continuation;
        } else {
            base = null;
        }
        if (base != null) {
            SuspendContinuation intercepted = (SuspendContinuation) (Object) base.intercepted();
            if (intercepted != null) {
                return intercepted;
            }
        }
        return continuation;
    }

    /**
     * With a pending cause, a close failure is attached to that cause as suppressed and not
     * thrown. Without one, close is called directly and its failure goes to the caller.
     */
    public static final void closeFinally(AutoCloseable statement, Throwable cause) throws Exception {
        if (statement != null) {
            if (cause != null) {
                try {
                    statement.close();
                    return;
                } catch (Throwable closeError) {
                    kotlin.ExceptionsKt.addSuppressed(cause, closeError);
                    return;
                }
            }
            if (statement instanceof AutoCloseable) {
                statement.close();
            } else if (statement instanceof ExecutorService) {
                ExecutorService service = (ExecutorService) statement;
                if (service != ForkJoinPool.commonPool()) {
                    boolean terminated = service.isTerminated();
                    if (!terminated) {
                        service.shutdown();
                        boolean interrupted = false;
                        while (!terminated) {
                            try {
                                terminated = service.awaitTermination(1L, TimeUnit.DAYS);
                            } catch (InterruptedException e) {
                                if (!interrupted) {
                                    service.shutdownNow();
                                    interrupted = true;
                                }
                            }
                        }
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                        }
                    }
                }
            } else if (statement instanceof TypedArray) {
                ((TypedArray) statement).recycle();
            } else if (statement instanceof MediaMetadataRetriever) {
                ((MediaMetadataRetriever) statement).release();
            } else {
                if (!((Object) statement instanceof MediaDrm)) {
                    Errors.throwUnsupported();
                    return;
                }
                ((MediaDrm) (Object) statement).release();
            }
        }
    }

    /**
     * A block compiled as a BaseContinuationImpl builds its coroutine through its own create
     * method; any other block is wrapped by Kotlin's createCoroutineUnintercepted. In both cases
     * the coroutine is created but not started.
     */
    public static SuspendContinuation createContinuation(SuspendContinuation receiver, SuspendContinuation completion, SuspendFunction block) {
        if (block instanceof kotlin.coroutines.jvm.internal.BaseContinuationImpl) {
            return (SuspendContinuation) (Object) ((kotlin.coroutines.jvm.internal.BaseContinuationImpl) (Object) block).create(receiver, completion);
        }
        kotlin.coroutines.CoroutineContext context = completion.getContext();
        if (context == kotlin.coroutines.EmptyCoroutineContext.INSTANCE) {
            return (SuspendContinuation) (Object) kotlin.coroutines.intrinsics.IntrinsicsKt.createCoroutineUnintercepted((kotlin.jvm.functions.Function2) block, receiver, completion);
        }
        return (SuspendContinuation) (Object) kotlin.coroutines.intrinsics.IntrinsicsKt.createCoroutineUnintercepted((kotlin.jvm.functions.Function2) block, receiver, completion);
    }

    /**
     * Closes the statement at the end of its use (kotlin's closeFinally, Query): with a pending
     * failure a close failure is attached to it as suppressed; without one it is thrown.
     */
    public static void closeQuietly(AutoCloseable statement, Throwable cause) {
        if (statement == null) {
            return;
        }
        try {
            // Without a pending cause, unchecked failures are rethrown as they are and checked
            // ones are wrapped in a RuntimeException, since this method declares no checked
            // exceptions.
            statement.close();
        } catch (Throwable closeError) {
            if (cause != null) {
                kotlin.ExceptionsKt.addSuppressed(cause, closeError);
            } else if (closeError instanceof RuntimeException) {
                throw (RuntimeException) closeError;
            } else if (closeError instanceof Error) {
                throw (Error) closeError;
            } else {
                throw new RuntimeException(closeError);
            }
        }
    }

    /** The continuation as its dispatcher wraps it (kotlin intercepted(): a ContinuationImpl's intercepted continuation). */
    public static kotlin.coroutines.Continuation unwrapIntercepted(kotlin.coroutines.Continuation continuation) {
        return kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation);
    }
    /** kotlin createCoroutineUnintercepted: the suspend block with receiver as a not yet started coroutine completing into completion. */
    @SuppressWarnings("unchecked")
    public static kotlin.coroutines.Continuation<kotlin.Unit> createCoroutine(Object receiver, kotlin.coroutines.Continuation completion, kotlin.jvm.functions.Function2 block) {
        return kotlin.coroutines.intrinsics.IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion);
    }
}
