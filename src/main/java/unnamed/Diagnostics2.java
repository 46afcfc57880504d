package unnamed;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.net.IDN;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Locale;

import okio.Buffer;
import okio.ByteString;

public abstract class Diagnostics2 {
    public static boolean collectionEnabled = true;
    public static char crashlyticsState;
    public static CrashlyticsDelegate primaryDelegate;
    public static int initCount;
    public static final Object lock = new Object();
    public static final SizedBuffer dispatcher = new SizedBuffer(23);
    public static CrashlyticsDelegate fallbackDelegate;

    public static boolean logEventWithValue(Context ctx, String name, long value) {
        if (ctx != null && isReady()) {
            if (primaryDelegate != null && !isCollectionDisabled())
                return ((EventLogger) primaryDelegate.events).logEventWithValue(ctx, name, value);
            else
                return ((EventLogger) fallbackDelegate.events).logEventWithValue(ctx, name, value);
        } else
            return false;
    }

    public static void recordException2(Throwable t) {
        if (crashlyticsState != '\u0001' || !collectionEnabled)
            return;
        try {
            FirebaseCrashlytics.getInstance().recordException(t);
            return;
        } catch (Throwable ignored) {
        }
    }

    public static synchronized boolean isReady() {
        if (fallbackDelegate == null)
            return false;
        BaseApplication app = CoroutineUtils.getApplication();
        if (app == null)
            return false;
        if (!ProcessHelper.isCurrentProcess(app))
            return false;
        if (isCollectionDisabled())
            return true;
        return primaryDelegate != null;
    }

    public static final void runAsync(BroadcastReceiver receiver, Runnable runnable) {
        // The goAsync launch of a plain body: ReceiverCoroutineLauncher's (this is its copy).
        ReceiverCoroutineLauncher.runAsync(receiver, runnable);
    }

    public static final void launchWithResult(BroadcastReceiver receiver, kotlin.coroutines.CoroutineContext context,
                                              SuspendBlock block) {
        // The pending result is finished when the block ends (ReceiverCoroutineLauncher.launchIn, whose copy this is).
        ReceiverCoroutineLauncher.launchIn(receiver, context, block);
    }

    public static void setCollectionEnabled(Context ctx, boolean enabled) {
        if (enabled) {
            if (!DeviceUtils2.hasAllPermissions(ctx, "android.permission.INTERNET")) {
                applyCollection(ctx, false);
                return;
            }
            if (isUserDisabled()) {
                applyCollection(ctx, false);
                return;
            }
        } else if (isUserDisabled())
            logEvent(ctx, "crashlytics disabled by user");
        applyCollection(ctx, enabled);
        if (crashlyticsState == '\u0001') {
            CoroutineUtils.getApplication();
            AdSdkInit.run(new ExitTask(2));
        }
    }

    public static boolean checkEnabled(Context ctx, String message) {
        if (ctx != null && isReady()) {
            if (primaryDelegate != null && !isCollectionDisabled())
                return primaryDelegate.logThrowable(ctx, message, Errors.NONE, false);
            else
                return fallbackDelegate.logThrowable(ctx, message, Errors.NONE, false);
        } else
            return false;
    }

    public static final InetAddress parseIpv6(int pos, int limit, String host) {
        int groupOffset = -1;
        int compress = -1;
        byte[] address = new byte[16];
        int i = 0;
        while (pos < limit) {
            if (i == address.length)
                return null;
            if (pos + 2 <= limit && host.startsWith("::", pos)) {
                if (compress != -1)
                    return null;
                i += 2;
                compress = i;
                if (pos + 2 == limit)
                    break;
                groupOffset = pos + 2;
            } else {
                if (i != 0) {
                    if (host.startsWith(":", pos)) {
                        pos++;
                    } else if (host.startsWith(".", pos)) {
                        // Dotted IPv4 suffix, read again from the start of the last group
                        int start = i - 2;
                        int octetPos = start;
                        int j = groupOffset;
                        while (j < limit) {
                            if (octetPos == address.length)
                                return null;
                            if (octetPos != start) {
                                if (host.charAt(j) != '.')
                                    return null;
                                j++;
                            }
                            int octet = 0;
                            int decimalPos = j;
                            while (decimalPos < limit && DateSizeUtils.compareInts(host.charAt(decimalPos), 48) >= 0 && DateSizeUtils.compareInts(host.charAt(decimalPos), 57) <= 0) {
                                if (octet == 0 && j != decimalPos)
                                    return null;
                                octet = (octet * 10) + host.charAt(decimalPos) - 48;
                                if (octet > 255)
                                    return null;
                                decimalPos++;
                            }
                            if (decimalPos - j == 0)
                                return null;
                            address[octetPos] = (byte) octet;
                            octetPos++;
                            j = decimalPos;
                        }
                        if (octetPos != i + 2)
                            return null;
                        i += 2;
                        break;
                    } else {
                        return null;
                    }
                }
                groupOffset = pos;
            }
            int groupValue = 0;
            pos = groupOffset;
            while (pos < limit) {
                int hexValue = Character.digit(host.charAt(pos), 16);
                if (hexValue == -1)
                    break;
                groupValue = (groupValue << 4) + hexValue;
                ++pos;
            }
            int groupLength = pos - groupOffset;
            if (groupLength == 0 || groupLength > 4)
                return null;
            int low = i + 1;
            address[i] = (byte) ((groupValue >>> 8) & 255);
            i += 2;
            address[low] = (byte) (groupValue & 255);
        }
        if (i != address.length) {
            if (compress == -1)
                return null;
            int tail = i - compress;
            System.arraycopy(address, compress, address, 16 - tail, tail);
            Arrays.fill(address, compress, (16 - i) + compress, (byte) 0);
        }
        try {
            return InetAddress.getByAddress(address);
        } catch (UnknownHostException e) {
            throw rethrowUnchecked(e);
        }
    }

    public static final String normalizeHost(String host) {
        if (!StringUtils3.contains(host, ":")) {
            try {
                String s = IDN.toASCII(host).toLowerCase(Locale.US);
                if (s.length() == 0)
                    return null;
                int length = s.length();
                for (int i = 0; i < length; ++i) {
                    char ch = s.charAt(i);
                    if (DateSizeUtils.compareInts(ch, 31) <= 0 || DateSizeUtils.compareInts(ch, 127) >= 0 ||
                            StringUtils3.indexOfChar(" #%/:?@[\\]", ch, 0, 6) != -1)
                        return null;
                }
                return s;
            } catch (IllegalArgumentException ignored) {
                return null;
            }
        }
        InetAddress inetAddress = host.startsWith("[") && host.endsWith("]") ? parseIpv6(1, host.length() - 1, host) : parseIpv6(0, host.length(), host);
        if (inetAddress == null) {
            return null;
        }
        byte[] address = inetAddress.getAddress();
        if (address.length == 16) {
            // Find the longest run of zero groups to shorten as "::"
            int zeroRunStart = -1;
            int zeroRunLength = 0;
            int runEnd = 0;
            for (int runStart = 0; runStart < address.length; runStart = runEnd + 2) {
                runEnd = runStart;
                while (runEnd < 16 && address[runEnd] == 0 && address[runEnd + 1] == 0) {
                    runEnd += 2;
                }
                int runLength = runEnd - runStart;
                if (runLength > zeroRunLength && runLength >= 4) {
                    zeroRunStart = runStart;
                    zeroRunLength = runLength;
                }
            }
            Buffer buffer = new Buffer();
            int index = 0;
            while (index < address.length) {
                if (index == zeroRunStart) {
                    buffer.writeByte(58);
                    index += zeroRunLength;
                    if (index == 16) {
                        buffer.writeByte(58);
                    }
                } else {
                    if (index > 0) {
                        buffer.writeByte(58);
                    }
                    byte b = address[index];
                    buffer.writeHexadecimalUnsignedLong(((b & 255) << 8) | (address[index + 1] & 255));
                    index += 2;
                }
            }
            return buffer.readUtf8();
        } else if (address.length == 4) {
            return inetAddress.getHostAddress();
        } else {
            throw new AssertionError("Invalid IPv6 address: '" + host + "'");
        }
    }

    public static void applyCollection(Context ctx, boolean enabled) {
        try {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setCrashlyticsCollectionEnabled(enabled);
            if (enabled && crashlytics.didCrashOnPreviousExecution())
                logEvent(ctx, "a crash detected during previous execution");
            Diagnostics2.collectionEnabled = enabled;
            crashlyticsState = '\u0001';
        } catch (Throwable ex) {
            crashlyticsState = '\u0002';
            return;
        }
    }

    public static synchronized boolean isCollectionDisabled() {
        return CoroutineUtils.getApplication().isMainProcess;
    }

    public static void showDialogFragment(LazyFragmentBase lazyFragment, int i, int i2, Class cls) {
        FragmentManager fragmentManager = lazyFragment.getFragmentManager();
        FragmentActivity callerActivity;
        if (fragmentManager.findFragmentByTag("gwd") == null && (callerActivity = lazyFragment.getActivity()) != null
                && !com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd.IsWndInvalid(callerActivity)) {
            try {
                PickerDialogFragment dialogFrg = (PickerDialogFragment) cls.newInstance();
                dialogFrg.setTarget(0, lazyFragment);
                dialogFrg.setArguments(BundleHelpers.toBundle(new Pair3[]{
                        new Pair3(PickerDialogFragment.ARG_FIRST, i),
                        new Pair3(PickerDialogFragment.ARG_SECOND, i2)}));
                AppUtils.showDialogSafely(callerActivity, dialogFrg, fragmentManager, "gwd");
            } catch (Exception ignored) {
            }
        }
    }

    public static void logUncaught(Thread thread, Throwable ex) {
        if (crashlyticsState != '\u0001' || !collectionEnabled) {
            return;
        }
        String str = "null";
        String name = thread == null ? str : thread.getName();
        StringBuilder sb = new StringBuilder();
        sb.append("thread=");
        sb.append(name == null ? "none" : name);
        sb.append(", ex=");
        sb.append(ex);
        logMessage(sb.toString());
        BaseApplication application = CoroutineUtils.getApplication();
        if (application != null) {
            try {
                ComponentName topActivity = ViewFinder2.topActivityComponent(application);
                if (topActivity != null) {
                    str = topActivity.toShortString();
                }
                logMessage("top activity=" + str);
            } catch (Throwable ignored) {
            }
        }
    }

    public static void applyPrefs(SharedPreferences.Editor editor) {
        if (ProcessHelper.isMainThread())
            editor.apply();
        else
            editor.commit();
    }

    public static void launchAsync(BroadcastReceiver receiver, SuspendBlock block) {
        launchWithResult(receiver, Dispatchers2.Default, block);
    }

    public static boolean logThrowable(Context ctx, String message, Throwable ex, boolean byUser) {
        if (ctx != null && isReady()) {
            if (primaryDelegate != null && !isCollectionDisabled())
                return primaryDelegate.logThrowable(ctx, message, ex, byUser);
            else
                return fallbackDelegate.logThrowable(ctx, message, ex, byUser);
        } else
            return false;
    }

    public static void logMessage(String message) {
        if (crashlyticsState != '\u0001' || !collectionEnabled)
            return;
        try {
            FirebaseCrashlytics.getInstance().log(message);
            return;
        } catch (Throwable ignored) {
        }
    }

    /** Crash reporting works in this process: applyCollection did not fail to reach Crashlytics (state 2). */
    public static boolean isAvailable() {
        return crashlyticsState != '\u0002';
    }

    public static boolean isUserDisabled() {
        return JsonPrefsRegistry.get(CoroutineUtils.getAppContext(), "_Crashlytics").getBoolean("udc", false);
    }

    public static boolean logEvent(Context ctx, String name) {
        if (ctx != null && isReady()) {
            if (primaryDelegate != null && !isCollectionDisabled())
                return ((EventLogger) primaryDelegate.events).logEventWithValue(ctx, name, 0L);
            else
                return ((EventLogger) fallbackDelegate.events).logEventWithValue(ctx, name, 0L);
        } else
            return false;
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
