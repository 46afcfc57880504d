/*
 * Static helpers built around process-wide caches. They cover day, week and month boundary
 * arithmetic on the calendar from getCalendar, localized size, duration and date text from lazily
 * loaded strings and formats, moving and copying files and summing folder sizes, a PIN gate in
 * front of an action, and resuming a coroutine continuation. On the main thread the boundary
 * helpers all reuse one cached Calendar, so a result must be taken as a long before the next
 * helper runs. The unit strings load on the first call to formatFileSize or formatDurationText.
 * resetCache drops the locale- and week-start-dependent caches so they are rebuilt on next use.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.lock.UnlockPinWnd;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.core.text.BidiFormatter;
import androidx.core.text.TextDirectionHeuristicCompat;
import androidx.core.text.TextDirectionHeuristicsCompat;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.lock.SetupPinWnd;
import com.lorsaza.gphone.uninstaller.lock.UnlockPinWnd;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.Collator;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Formatter;
import java.util.Locale;
import java.util.Random;
import java.util.Stack;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.DispatchedTask;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.ThreadContextKt;
import kotlin.coroutines.CoroutineContext;

/**
 * Every member is static, so the class is used without creating instances.
 */
public abstract class DateSizeUtils {

    /**
     * Stays null until the first hasVibrator call, then holds that answer for the rest of the
     * process, including a false recorded after a failed lookup.
     */
    public static Boolean hasVibratorCache;

    /**
     * Shared only by main-thread callers of getCalendar; every other thread gets a fresh Calendar,
     * so this one is never handed across threads.
     */
    public static volatile Calendar cachedCalendar;

    public static volatile SimpleDateFormat cachedTimeFormat;

    public static volatile DateFormat cachedDateFormat;

    public static volatile String[] weekdayNames;

    public static volatile String[] weekdayShortNames;

    public static volatile String[] cachedStrings;

    public static volatile String[] monthNames;

    /**
     * -1 means the week-start preference has not been read yet; a stored 0 means the Calendar
     * keeps its locale default first day.
     */
    public static volatile int firstDayOfWeek = -1;

    /**
     * Reused by formatDurationText on the main thread to save an allocation per call; other
     * threads build their own, so the shared one is only touched from one thread.
     */
    public static final StringBuilder sharedBuilder = new StringBuilder();

    /**
     * getUnitDivisor reads element 0 as the factor between magnitude steps on API 26 and above.
     */
    public static final long[] decimalPowers = {1000L, 1000L, 1000000L, 1000000000L, 1000000000000L,
            1000000000000000L, 1000000000000000000L};

    /**
     * The 1024-based counterpart read by getUnitDivisor below API 26.
     */
    public static final long[] binaryPowers = {1024L, 1024L, 1048576L, 1073741824L, 1099511627776L,
            1125899906842624L, 1152921504606846976L};

    public static final String[] encodedStringsA = {"Y29tLmJpZ3RpbmNhbi5hbmRyb2lkLmFkZnJlZQ==", "b3JnLmFkYXdheQ==",
            "Y29tLmhleHZpZXcuYW5kcm9pZC5uZXRzcGVjdG9y", "Y29tLmhleHZpZXcuYW5kcm9pZC5uZXRzcGVjdG9ycHJv",
            "Y29tLmFka2lsbGVyLm1vYmk="};

    public static final String[] encodedStringsB = {"YWRtb2Iu", "YWR3aGlybC4=", "ZG91YmxlY2xpY2su",
            "Z29vZ2xlc3luZGljYXRpb24u"};

    public static final SizedBuffer cache = new SizedBuffer(29);

    public static float panelWidth;
    public static float panelBgPadding;

    public static String byteUnit;
    public static String kiloUnit;
    public static String megaUnit;
    public static String gigaUnit;
    public static String terabyteShort;
    public static String petaUnit;

    public static String dayUnit;
    public static String daysUnit;
    public static String hourUnit;
    public static String hoursUnit;
    public static String minuteUnit;
    public static String minutesUnit;
    public static String secondUnit;
    public static String secondsUnit;
    public static String dayShort;
    public static String hourShort;
    public static String minuteShort;
    public static String secondShort;

    public static float noteMarginLr;

    public static DecimalFormat twoDecimalFormat;
    public static DecimalFormat integerFormat;
    public static DecimalFormat oneDecimalFormat;

    public static Collator collator;

    /**
     * Holds what the identifier lookup returns for the system UI panel width dimen, and
     * getMaxButtonCount passes it to getDimension as a resource id. The lookup runs only while
     * this is null.
     */
    public static Integer panelWidthPx;

    /**
     * Null-safe equality: two nulls are equal, a null and a non-null are not, and otherwise
     * String.equals decides.
     */
    public static boolean stringsEqual(String a, String b) {
        if ((a == null && b != null) || (a != null && b == null)) {
            return false;
        }
        if (a == null && b == null) {
            return true;
        }
        return a.equals(b);
    }

    public static String formatCount(long count) {
        // Uses the current locale's grouping, so 1234567 becomes "1,234,567" in an English locale.
        return java.text.NumberFormat.getInstance(LocaleHelper.getCurrentLocale()).format(Long.valueOf(count));
    }

    public static int compareLongs(long a, long b) {
        // Compares instead of subtracting, so extreme values such as Long.MIN_VALUE against 1
        // cannot overflow into the wrong sign.
        return a < b ? -1 : a == b ? 0 : 1;
    }

    public static void setStartOfDay(Calendar calendar) {
        // Setting the hour and then clearing minutes, seconds and milliseconds leaves the calendar
        // on local midnight of the day it already held.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        clearTimeBelowHour(calendar);
    }

    public static boolean hasVibrator(Context context) {
        // A cached answer short-circuits the system service lookup.
        Boolean cached = hasVibratorCache;
        if (cached != null) {
            return cached;
        }
        try {
            Vibrator systemService = (Vibrator) context.getSystemService("vibrator");
            // The vibrator counts only when the service exists and reports hardware. An exception
            // is treated as no vibrator and is cached the same way.
            hasVibratorCache = systemService != null && systemService.hasVibrator();
        } catch (Exception e) {
            hasVibratorCache = Boolean.FALSE;
        }
        return hasVibratorCache;
    }

    public static String collapseWhitespace(String value) {
        // Tabs, newlines and carriage returns become spaces, runs of spaces then shrink to one,
        // and the ends are trimmed: "a\n\n b " becomes "a   b ", then "a b ", then "a b".
        return value.replaceAll("[\\t\\n\\r]", " ").replaceAll("[ ]+", " ").trim();
    }

    /**
     * Truncates both ends to whole minutes before handing them to formatDateRangeSpan, so seconds
     * never show up in the range text.
     */
    public static String formatTimeRange(Context context, long j, long j2, boolean force) {
        Calendar cal = getCalendar();
        cal.setTimeInMillis(j);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // The start is taken out as millis here because the same calendar is reset to the end time
        // next; holding the Calendar instead would lose the start.
        long timeInMillis = cal.getTimeInMillis();
        cal.setTimeInMillis(j2);
        return formatDateRangeSpan(context, timeInMillis, StringUtils3.setAndGetMillis(cal, Calendar.SECOND, 0, Calendar.MILLISECOND, 0), force);
    }

    /**
     * The main thread gets one lazily created shared instance, built under double-checked locking
     * on the volatile field. Other threads get a new Calendar on every call because the instance
     * is mutable and not synchronized. Callers mutate what they get, so nothing should keep it
     * across another call to these helpers.
     */
    public static Calendar getCalendar() {
        if (ProcessHelper.isMainThread()) {
            if (cachedCalendar == null) {
                synchronized (DateSizeUtils.class) {
                    if (cachedCalendar == null) {
                        cachedCalendar = newCalendar();
                    }
                }
            }
            return cachedCalendar;
        }
        return newCalendar();
    }

    public static long startOfDay(long j) {
        // Returns the millis of local midnight that starts the day containing j.
        Calendar cal = getCalendar();
        cal.setTimeInMillis(j);
        setStartOfDay(cal);
        return cal.getTimeInMillis();
    }

    /**
     * Moves a file in up to three attempts. First it renames. If that fails, it deletes the target
     * and renames again. If that fails too, it copies the bytes and deletes the source. It returns
     * false only when the copy fails, and every exception along the way is swallowed.
     */
    public static boolean moveFile(File file, File file2) {
        boolean z = false;
        try {
            z = file.renameTo(file2);
        } catch (Exception e) {
        }
        if (z) {
            return true;
        }
        // File.renameTo may refuse to replace an existing file on some platforms, so the target is
        // removed before the second rename.
        if (file2.exists()) {
            try {
                file2.delete();
            } catch (Exception e2) {
            }
        }
        boolean z2;
        try {
            z2 = file.renameTo(file2);
        } catch (Exception e3) {
            z2 = false;
        }
        if (!z2) {
            // Renaming failed twice, fall back to copying and deleting the source
            boolean z3;
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(file);
                // copyStreamToFile does not close its input, so the stream opened here is closed
                // in the finally block.
                z3 = copyStreamToFile(fileInputStream, file2);
            } catch (IOException e) {
                z3 = false;
            } finally {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (Throwable th) {
                    }
                }
            }
            if (!z3) {
                return false;
            }
            try {
                // A failed delete of the source is ignored, so true can be returned while the
                // source still exists.
                file.delete();
            } catch (Exception e4) {
            }
        }
        return true;
    }

    /**
     * Null handling matches stringsEqual. Non-null strings are uppercased in the current locale
     * and compared with a PRIMARY-strength collator, which also ignores accent differences, so "é"
     * and "E" count as equal. The collator is built once with the locale in force at first use,
     * and resetCache does not clear it.
     */
    public static boolean equalsIgnoreCase(String value, String value2) {
        if (value == null && value2 != null) {
            return false;
        }
        if (value != null && value2 == null) {
            return false;
        }
        if (value == null && value2 == null) {
            return true;
        }
        Locale locale = LocaleHelper.getCurrentLocale();
        if (collator == null) {
            Collator collator2 = Collator.getInstance(LocaleHelper.getCurrentLocale());
            collator2.setStrength(Collator.PRIMARY);
            collator = collator2;
        }
        return collator.equals(value.toUpperCase(locale), value2.toUpperCase(locale));
    }

    /**
     * Chooses a lazily built format by maxDecimals: 2 uses "0.##", 0 uses "0" and any other value
     * uses "0.#". Trailing zeros are dropped, so formatDecimal(1, 1.0) gives "1", and
     * formatDecimal(1, 2.25) gives "2.2" under DecimalFormat's default half-even rounding.
     */
    public static String formatDecimal(int maxDecimals, double value) {
        DecimalFormat format;
        if (maxDecimals == 2) {
            if (twoDecimalFormat == null) {
                twoDecimalFormat = new DecimalFormat("0.##");
            }
            format = twoDecimalFormat;
        } else if (maxDecimals == 0) {
            if (integerFormat == null) {
                integerFormat = new DecimalFormat("0");
            }
            format = integerFormat;
        } else {
            if (oneDecimalFormat == null) {
                oneDecimalFormat = new DecimalFormat("0.#");
            }
            format = oneDecimalFormat;
        }
        try {
            format.setGroupingSize(3);
        } catch (Exception e) {
        }
        return format.format(value);
    }

    /**
     * Returns local midnight of the first day of the week that contains j, using the week start
     * from newCalendar.
     */
    public static long startOfWeek(long j) {
        Calendar cal = getCalendar();
        int firstDayOfWeek = cal.getFirstDayOfWeek();
        cal.setTimeInMillis(j);
        setStartOfDay(cal);
        // Counts the days back to the week start. With Monday (2) first, a Thursday (5) gives
        // (5-2+7)%7 = 3 and moves back three days, while a Sunday (1) gives (1-2+7)%7 = 6.
        int offset = (cal.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
        if (offset > 0) {
            cal.add(Calendar.DAY_OF_YEAR, -offset);
        }
        return cal.getTimeInMillis();
    }

    public static boolean objectsEqual(Object value, Object obj) {
        // Null-safe: a null value equals only a null obj, and otherwise value.equals decides.
        if (value == null) {
            return obj == null;
        }
        return value.equals(obj);
    }

    /**
     * Picks the largest unit whose step the size reaches and formats the scaled value with
     * formatDecimal. On API 26+ the step is 1000: 1,500,000 divides to 1500 and then to 1.5, which
     * shows as "1.5" plus the megabyte string. Below that the step is 1024, so the same size gives
     * 1.43 and shows "1.4". Sizes below one step, negatives included, keep the byte unit.
     */
    public static String formatFileSize(int maxFractionDigits, long size) {
        String str = null;
        // The unit strings load once from the app context on the first call and are never
        // reloaded, not even by resetCache.
        if (byteUnit == null) {
            Context context = CoroutineUtils.getAppContext();
            byteUnit = context.getString(R.string.bl_byte_short);
            kiloUnit = context.getString(R.string.bl_kilobyte_short);
            megaUnit = context.getString(R.string.bl_megabyte_short);
            gigaUnit = context.getString(R.string.bl_gigabyte_short);
            terabyteShort = context.getString(R.string.bl_terabyte_short);
            petaUnit = context.getString(R.string.bl_petabyte_short);
            context.getString(R.string.bl_kilobyte_min);
            context.getString(R.string.bl_megabyte_min);
            context.getString(R.string.bl_gigabyte_min);
            context.getString(R.string.bl_terabyte_min);
            context.getString(R.string.bl_petabyte_min);
        }
        float f = 1024.0f;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            f = 1000.0f;
        }
        float f2 = size;
        if (f2 >= f) {
            str = kiloUnit;
            f2 /= f;
            if (f2 >= f) {
                str = megaUnit;
                f2 /= f;
                if (f2 >= f) {
                    str = gigaUnit;
                    f2 /= f;
                    if (f2 >= f) {
                        str = terabyteShort;
                        f2 /= f;
                        if (f2 >= f) {
                            str = petaUnit;
                            f2 /= f;
                        }
                    }
                }
            }
        } else {
            str = byteUnit;
        }
        String text = formatDecimal(maxFractionDigits, f2);
        if (str != null) {
            text = StringUtils2.concat(text, " ", str);
        }
        // A value of 1 means right-to-left. The number and its unit are then wrapped by
        // BidiFormatter so they keep their left-to-right order inside RTL text.
        if (TextUtils.getLayoutDirectionFromLocale(LocaleHelper.getCurrentLocale()) == 1) {
            TextDirectionHeuristicCompat textDirectionHeuristicCompat = TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR;
            BidiFormatter formatter = new BidiFormatter.Builder(true)
                    .setTextDirectionHeuristic(textDirectionHeuristicCompat)
                    .stereoReset(true)
                    .build();
            if (text == null) {
                return null;
            }
            text = formatter.unicodeWrap(text, textDirectionHeuristicCompat).toString();
        }
        return text;
    }

    /**
     * Runs the action now unless the context is not a PrefWnd, PinGuard.hasOverUsePin is true and
     * the "lock_app_settings" preference (default true) is on. In that case it opens the unlock
     * screen with the runnable wrapped in a RunnableCallback and returns without running it. When
     * the action does run here, it runs on the calling thread.
     */
    public static final void runWithUnlock(Context context, Runnable runnable) {
        if (!(context instanceof PrefWnd)) {
            String setupTag = SetupPinWnd.KEY_SUFFIX_C;
            if (PinGuard.hasOverUsePin(context)) {
                if (AppPrefs.getInstance().getBoolean("lock_app_settings", true)) {
                    UnlockPinWnd.UnlockPinLauncher.startUnlock(context, new RunnableCallback(runnable));
                    return;
                }
            }
        }
        runnable.run();
    }

    /**
     * Medium-style date format in the current locale, created once under double-checked locking.
     * resetCache clears it so a locale change is picked up.
     */
    public static DateFormat getDateFormat() {
        if (cachedDateFormat == null) {
            synchronized (DateSizeUtils.class) {
                if (cachedDateFormat == null) {
                    cachedDateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, LocaleHelper.getCurrentLocale());
                }
            }
        }
        return cachedDateFormat;
    }

    /**
     * Iterative depth-first walk using an explicit stack rather than recursion. The total starts
     * with the root's own length and adds length() of every entry found, directories included. A
     * plain file has no listing, so its result is just its length. Directories whose listing is
     * null or throws add nothing below them.
     */
    public static long getFolderSize(File file) {
        Stack stack = new Stack();
        long length = file.length();
        stack.push(file);
        while (true) {
            long size = length;
            if (stack.isEmpty()) {
                return size;
            }
            File[] fileArrListFiles = null;
            File file2 = (File) stack.pop();
            try {
                fileArrListFiles = file2.listFiles();
            } catch (Throwable th) {
            }
            if (fileArrListFiles != null) {
                for (File file3 : fileArrListFiles) {
                    if (file3.isDirectory()) {
                        size += file3.length();
                        stack.push(file3);
                    } else {
                        size += file3.length();
                    }
                }
            }
            length = size;
        }
    }

    /**
     * Last millisecond (23:59:59.999) of the local day containing j.
     */
    public static long endOfDay(long j) {
        return setEndOfDay(getCalendar(), j);
    }

    /**
     * Estimates how many noty_mua_btn_w buttons fit across a notification, with every width passed
     * through DeviceUtils2.pxToDp. The panel width comes from system UI's notification_panel_width
     * when it can be read, otherwise from this app's dimen, and otherwise from the screen width.
     * On API 31+ a fixed 72 plus 32 is subtracted. For example, (412 - 72 - 32) / 48 truncates 6.4
     * to 6 buttons.
     */
    public static final int getMaxButtonCount(Context context) {
        Number nNumber = null;
        Resources resources = null;
        try {
            resources = context.createPackageContext("com.android.systemui", 0).getResources();
        } catch (Exception e) {
        }
        // The identifier is looked up only once it is still null. If the system UI package context
        // cannot be created, the lookup is skipped and tried again on a later call.
        if (panelWidthPx == null && resources != null) {
            panelWidthPx = ResourceLookup.getIdentifier(resources, "notification_panel_width", "dimen", "com.android.systemui");
        }
        Resources resources2 = context.getResources();
        noteMarginLr = DeviceUtils2.pxToDp(resources2.getDimension(R.dimen.noty_big_text_margin_lr));
        panelWidth = DeviceUtils2.pxToDp(resources2.getDimension(R.dimen.notification_panel_width));
        panelBgPadding = DeviceUtils2.pxToDp(resources2.getDimension(R.dimen.notification_panel_bg_padding_lr));
        if (resources != null) {
            Number panelWidthId = panelWidthPx;
            if (panelWidthId != null) {
                if (panelWidthId.intValue() != 0) {
                    nNumber = panelWidthId;
                }
                if (nNumber != null) {
                    int iIntValue = nNumber.intValue();
                    try {
                        float dimension = resources.getDimension(iIntValue);
                        // A non-positive system dimension stores 0, which forces the screen-width
                        // fallback further down.
                        panelWidth = dimension <= 0.0f ? 0.0f : DeviceUtils2.pxToDp(dimension);
                    } catch (Exception e2) {
                        // On failure the app's own dimen stays in use unless it is negative.
                        if (panelWidth < 0.0f) {
                            panelWidth = 0.0f;
                        }
                    }
                }
            }
        }
        Resources resources3 = context.getResources();
        float f = panelWidth;
        if (f <= 0.0f) {
            f = DeviceUtils2.pxToDp(resources3.getDisplayMetrics().widthPixels);
        }
        float f2;
        float f3;
        // Below API 31 the usable width loses the panel background padding and the text margin on
        // both sides.
        if (!UsageHistoryUtil.isAtLeastApi31(context)) {
            f2 = f - (panelBgPadding * 2.0f);
            f3 = noteMarginLr * 2.0f;
        } else {
            f2 = f - 72.0f;
            f3 = 32.0f;
        }
        // The int cast truncates, so a partly fitting button is not counted.
        return (int) ((f2 - f3) / DeviceUtils2.pxToDp(resources3.getDimension(R.dimen.noty_mua_btn_w)));
    }

    /**
     * Clears the caches that depend on locale or week start under the class lock, so the next use
     * rebuilds them. hourUnit going null makes formatDurationText reload all twelve duration
     * strings. The size units, the collator and the decimal formats are left as they are.
     */
    public static void resetCache() {
        synchronized (DateSizeUtils.class) {
            hourUnit = null;
            cachedCalendar = null;
            cachedTimeFormat = null;
            cachedDateFormat = null;
            weekdayNames = null;
            weekdayShortNames = null;
            cachedStrings = null;
            monthNames = null;
            firstDayOfWeek = -1;
        }
    }

    /**
     * Returns the month start when j falls before the point MathUtils.interpolate gives for the
     * month. Otherwise it returns the start of the next month.
     */
    public static long getPeriodStart(long j) {
        long monthBoundary = getMonthBoundary(j, true);
        long monthBoundary2 = getMonthBoundary(j, false);
        if (j < MathUtils.interpolate(monthBoundary2, monthBoundary, 2L, monthBoundary)) {
            return monthBoundary;
        }
        // 172800000 ms is two days, so adding it to the month's last millisecond lands inside the
        // next month, and getMonthBoundary then gives that month's first millisecond.
        return getMonthBoundary(monthBoundary2 + 172800000L, true);
    }

    /**
     * Takes the task's state and turns it into a result: a Failure wrapping the exception, or the
     * successful value. With z false the continuation is resumed directly. With z true the
     * continuation must be a DispatchedContinuation, otherwise the cast throws. Its inner
     * continuation is then resumed with the thread-context elements from countOrElement installed,
     * and they are restored afterwards.
     */
    public static final void resumeContinuation(DispatchedTask task, Continuation continuation, boolean z) {
        Object state = task.takeState$kotlinx_coroutines_core();
        Throwable exception = task.getExceptionalResult$kotlinx_coroutines_core(state);
        Object result;
        if (exception != null) {
            result = new Failure(exception);
        } else {
            result = task.getSuccessfulResult$kotlinx_coroutines_core(state);
        }
        if (z) {
            DispatchedContinuation dispatchedContinuation = (DispatchedContinuation) continuation;
            Continuation intercepted = dispatchedContinuation.continuation;
            Object countOrElement = dispatchedContinuation.countOrElement;
            CoroutineContext coroutineContext = intercepted.getContext();
            Object oldValue = ThreadContextKt.updateThreadContext(coroutineContext, countOrElement);
            UndispatchedCoroutine undispatchedCoroutine;
            // When an element was installed, updateUndispatchedCompletion may return an
            // UndispatchedCoroutine that takes over the later restore.
            if (oldValue != ThreadContextKt.NO_THREAD_ELEMENTS) {
                undispatchedCoroutine = CoroutineContextKt.updateUndispatchedCompletion(intercepted, coroutineContext, oldValue);
            } else {
                undispatchedCoroutine = null;
            }
            try {
                dispatchedContinuation.continuation.resumeWith(result);
            } catch (Throwable th) {
                // On failure the previous thread context is restored before rethrowing, unless an
                // undispatched coroutine still owns it, so the thread does not keep the
                // coroutine's thread-local values.
                if (undispatchedCoroutine == null || undispatchedCoroutine.clearThreadContext()) {
                    ThreadContextKt.restoreThreadContext(coroutineContext, oldValue);
                }
                throw th;
            }
            // When clearThreadContext returns false, the undispatched coroutine restores the
            // context itself later, so it is skipped here.
            if (undispatchedCoroutine != null && !undispatchedCoroutine.clearThreadContext()) {
                return;
            }
            ThreadContextKt.restoreThreadContext(coroutineContext, oldValue);
            return;
        }
        continuation.resumeWith(result);
    }

    /**
     * Limits a string to i characters, with i raised to at least 2. A longer string keeps i-1
     * characters plus "…", so ellipsize(5, "abcdefg") gives "abcd…". Null becomes "".
     */
    public static String ellipsize(int i, String value) {
        if (value == null) {
            return "";
        }
        if (i <= 1) {
            i = 2;
        }
        if (value.length() <= i) {
            return value;
        }
        return value.substring(0, i - 1).concat("…");
    }

    /**
     * Day key of the nearest midnight: AM times key to their own day and PM times key to the next
     * day.
     */
    public static long getDayKeyStart(long j) {
        return getDayKey(startOfNextDay(j));
    }

    // Day key: year * 512 + zero-based day of year
    public static long getDayKey(long j) {
        // Because 512 is more than 366 days, keys never collide and sort in day order. 1 February
        // 2024 has DAY_OF_YEAR 32, so its key is 2024*512 + 31 = 1036319.
        Calendar cal = getCalendar();
        cal.setTimeInMillis(j);
        return cal.get(Calendar.YEAR) * 512L + (cal.get(Calendar.DAY_OF_YEAR) - 1);
    }

    /**
     * Drops every frame up to and including the last one whose class name equals str, so the trace
     * starts just below that class. For frames [X.a, H.b, H.c, App.d] with str "H", the last match
     * is at index 2, which leaves [App.d]. With no match, i2 stays -1 and the whole trace is kept.
     */
    public static void trimStackTrace(RuntimeException runtimeException, String str) {
        StackTraceElement[] stackTrace = runtimeException.getStackTrace();
        int length = stackTrace.length;
        int i = 0;
        int i2 = -1;
        while (i < length) {
            if (str.equals(stackTrace[i].getClassName())) {
                i2 = i;
            }
            i++;
        }
        runtimeException.setStackTrace(Arrays.copyOfRange(stackTrace, i2 + 1, length));
    }

    /**
     * Rounds to the nearest local midnight: 13:00 on a Tuesday gives Wednesday 00:00, while 09:00
     * gives Tuesday 00:00.
     */
    public static long startOfNextDay(long j) {
        Calendar cal = getCalendar();
        cal.setTimeInMillis(j);
        if (cal.get(Calendar.AM_PM) == Calendar.PM) {
            cal.add(Calendar.DAY_OF_YEAR, 1);
        }
        setStartOfDay(cal);
        return cal.getTimeInMillis();
    }

    /**
     * Reads the week-start preference once, under double-checked locking on the volatile field,
     * and applies it to every new Calendar. A stored 0 leaves the locale's default first day in
     * place.
     */
    public static Calendar newCalendar() {
        if (firstDayOfWeek == -1) {
            synchronized (DateSizeUtils.class) {
                if (firstDayOfWeek == -1) {
                    Random random = RandomSource.DEFAULT;
                    CoroutineUtils.getAppContext();
                    firstDayOfWeek = PrefWnd.getWeekStart();
                }
            }
        }
        Calendar calendar = Calendar.getInstance();
        if (firstDayOfWeek != 0) {
            calendar.setFirstDayOfWeek(firstDayOfWeek);
        }
        return calendar;
    }

    /**
     * Steps through 1, 2, 4 … 512, then multiplies by 1000 (or 1024 below API 26) and restarts the
     * doubling. It returns the first step s with s*1.4 >= j. For j = 5000 on API 26+, the steps
     * 1000 (1400) and 2000 (2800) are too small, and 4000 (5600) is returned. Any j of 1 or less
     * returns 1.
     */
    public static long getUnitDivisor(long j) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            long j4 = decimalPowers[0];
            long j5 = 1;
            long j6 = 1;
            while (true) {
                long j7 = j5 * j6;
                if (!(j7 * 1.4 < j)) {
                    return j7;
                }
                j5 <<= 1;
                if (j5 > 512) {
                    j6 *= j4;
                    j5 = 1;
                }
            }
        }
        long j9 = binaryPowers[0];
        long j10 = 1;
        long j11 = 1;
        while (true) {
            long j12 = j10 * j11;
            if (!(j12 * 1.4 < j)) {
                return j12;
            }
            j10 <<= 1;
            if (j10 > 512) {
                j11 *= j9;
                j10 = 1;
            }
        }
    }

    /**
     * Week start plus seven calendar days minus one millisecond. Calendar.add keeps local wall
     * time across a daylight-saving change, so the end is always 23:59:59.999 of the last day.
     */
    public static long endOfWeek(long j) {
        long jStartOfWeek = startOfWeek(j);
        Calendar cal = getCalendar();
        cal.setTimeInMillis(jStartOfWeek);
        cal.add(Calendar.DAY_OF_YEAR, 7);
        cal.add(Calendar.MILLISECOND, -1);
        return cal.getTimeInMillis();
    }

    /**
     * Fails fast with a NullPointerException when a provider yields null.
     */
    public static void checkProvidesNotNull(Object obj) {
        if (obj == null) {
            throw new NullPointerException("Cannot return null from a non- @Provides method");
        }
    }

    /**
     * Prints whole hours and the leftover minutes, dropping seconds: 5,400,000 ms is 90 minutes,
     * which gives "1:30".
     */
    public static String formatMinutesSeconds(long time) {
        long j = time / 60000;
        long j2 = j / 60;
        return String.format(Locale.US, "%d:%02d", j2, j - (j2 * 60));
    }

    /**
     * Moves the time 30 minutes ahead and clears seconds, then hands MILLISECOND 0 and MINUTE 0 to
     * setAndGetMillis. If those fields are set as passed, 10:40 gives 11:00 and 10:20 gives 10:00.
     */
    public static long roundUpToHalfHour(long j) {
        Calendar cal = getCalendar();
        cal.setTimeInMillis(j);
        cal.add(Calendar.MINUTE, 30);
        cal.set(Calendar.SECOND, 0);
        return StringUtils3.setAndGetMillis(cal, Calendar.MILLISECOND, 0, Calendar.MINUTE, 0);
    }

    /**
     * The fixed US pattern keeps the output the same in every locale. The class lock serializes
     * use of the shared SimpleDateFormat, which cannot be used from two threads at once.
     */
    public static String formatTimestamp(long ms) {
        synchronized (DateSizeUtils.class) {
            if (cachedTimeFormat == null) {
                cachedTimeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS", Locale.US);
                cachedTimeFormat.setCalendar(newCalendar());
            }
            return cachedTimeFormat.format(Long.valueOf(ms));
        }
    }

    /**
     * Under an hour, the output still carries an hour field: 125 s is formatted as 99*3600+125,
     * which gives "99:02:05" and then "0:02:05". Minutes and seconds never reach 99, so the
     * replace only hits the hour.
     */
    public static String formatElapsedShort(long elapsedSec, StringBuilder builder) {
        if (elapsedSec < 3600) {
            // Format with 99 hours so the hour field is always present, then replace it with 0
            return DateUtils.formatElapsedTime(builder, elapsedSec + 99 * 3600)
                    .replace(String.format(Locale.getDefault(), "%d", Integer.valueOf(99)),
                            String.format(Locale.getDefault(), "%d", Integer.valueOf(0)));
        }
        return DateUtils.formatElapsedTime(builder, elapsedSec);
    }

    public static void checkSet(Object obj, Class cls) {
        if (obj == null) {
            throw new IllegalStateException(cls.getCanonicalName() + " must be set");
        }
    }

    /**
     * Lowercases the first character unless the string is empty, already starts in lowercase, or
     * the locale's language starts with "de", where nouns keep their capital. In English, "Today"
     * becomes "today".
     */
    public static String decapitalize(String value) {
        Locale locale = LocaleHelper.getCurrentLocale();
        if (!value.isEmpty() && !Character.isLowerCase(value.charAt(0)) && !locale.getLanguage().startsWith("de")) {
            StringBuilder sb = new StringBuilder();
            sb.append(value.substring(0, 1).toLowerCase(locale));
            sb.append(value.length() > 1 ? value.substring(1) : "");
            return sb.toString();
        }
        return value;
    }

    /**
     * Leaves the hour and larger fields unchanged.
     */
    public static void clearTimeBelowHour(Calendar calendar) {
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Mutates the passed calendar, which ends up on 23:59:59.999 of j's local day.
     */
    public static long setEndOfDay(Calendar calendar, long j) {
        calendar.setTimeInMillis(j);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        return StringUtils3.setAndGetMillis(calendar, Calendar.SECOND, 59, Calendar.MILLISECOND, 999);
    }

    /**
     * Replaces the target with the stream's bytes, read in 4096-byte chunks until read returns -1.
     * It returns false if the output cannot be opened or a read or write throws. Failures of flush
     * or of the forced disk sync are ignored once all bytes are written. The input stream is left
     * open for the caller.
     */
    public static boolean copyStreamToFile(InputStream inputStream, File file) {
        boolean z = false;
        FileOutputStream fileOutputStream;
        try {
            // The existing target is deleted first so the new file does not carry over old
            // content.
            if (file.exists()) {
                file.delete();
            }
            fileOutputStream = new FileOutputStream(file);
        } catch (IOException e) {
            return false;
        }
        try {
            byte[] buffer = new byte[4096];
            while (true) {
                int i = inputStream.read(buffer);
                if (i < 0) {
                    break;
                }
                fileOutputStream.write(buffer, 0, i);
            }
            try {
                fileOutputStream.flush();
            } catch (Throwable th) {
            }
            z = true;
            try {
                fileOutputStream.getChannel().force(true);
            } catch (Throwable th2) {
            }
        } catch (IOException e) {
            // copy failed, result stays false
        } finally {
            try {
                fileOutputStream.close();
            } catch (Throwable th3) {
            }
        }
        return z;
    }

    /**
     * Local midnight of the day i days after j's day; a negative i goes back. Calendar arithmetic
     * keeps midnight across daylight-saving changes, which adding fixed 24-hour steps would not.
     */
    public static long addDays(int i, long j) {
        Calendar cal = getCalendar();
        cal.setTimeInMillis(j);
        setStartOfDay(cal);
        if (i != 0) {
            cal.add(Calendar.DAY_OF_YEAR, i);
        }
        return cal.getTimeInMillis();
    }

    /**
     * Formats j milliseconds as text. The unit strings load once, when hourUnit is null and a
     * context is given. Style 0 uses long singular or plural words, style 1 uses short suffixes,
     * and both show at most i2 non-zero units. Style 3 shows the largest unit with one decimal, a
     * newline and its suffix. Any other style shows every non-zero unit with suffixes and no
     * separators. Seconds appear when non-zero or when everything else is zero.
     */
    public static String formatDurationText(Context context, long j, int i, int i2) {
        long j2 = j;
        int i3 = i2;
        if (hourUnit == null && context != null) {
            Resources resources = context.getResources();
            if (resources != null) {
                synchronized (DateSizeUtils.class) {
                    dayUnit = resources.getString(R.string.t_day);
                    daysUnit = resources.getString(R.string.t_days);
                    hourUnit = resources.getString(R.string.t_hour);
                    hoursUnit = resources.getString(R.string.t_hours);
                    minuteUnit = resources.getString(R.string.t_minute);
                    minutesUnit = resources.getString(R.string.t_minutes);
                    secondUnit = resources.getString(R.string.t_second);
                    secondsUnit = resources.getString(R.string.t_seconds);
                    dayShort = resources.getString(R.string.t_d);
                    hourShort = resources.getString(R.string.t_h);
                    minuteShort = resources.getString(R.string.t_m);
                    secondShort = resources.getString(R.string.t_s);
                }
            }
        }
        // Rounds to the nearest second: 1499 ms becomes 1 s and 1500 ms becomes 2 s. The days,
        // hours, minutes and seconds are then split out from that total.
        long j3 = (j2 + 500) / 1000;
        int i4 = (int) (j3 / 86400);
        long afterDays = j3 - i4 * 86400L;
        int i6 = (int) (afterDays / 3600);
        long afterHours = afterDays - i6 * 3600L;
        int i8 = (int) (afterHours / 60);
        int i9 = i8 * 60;
        int i10 = (int) (afterHours - i9);
        StringBuilder sb;
        // Main-thread calls reuse the shared builder, and toString at the end copies the text out
        // before the next call clears it.
        if (ProcessHelper.isMainThread()) {
            sb = sharedBuilder;
            sb.setLength(0);
        } else {
            sb = new StringBuilder();
        }
        if (i == 0) {
            String str = dayUnit;
            String str2 = hourUnit;
            String str3 = minuteUnit;
            String str4 = secondUnit;
            String str5 = daysUnit;
            String str6 = hoursUnit;
            String str7 = minutesUnit;
            String str8 = secondsUnit;
            int i11 = 0;
            // Only units that are printed count toward the i2 limit. For 3,723,000 ms (1 h 2 min 3
            // s) with i2 = 2, the result is "1 <hour> 2 <minutes>" and the seconds are left out.
            if (i4 > 0 && i3 > 0) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(i4);
                sb.append(' ');
                sb.append(i4 > 1 ? str5 : str);
                i11 = 0 + 1;
            }
            if (i6 > 0 && i11 < i3) {
                i11++;
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(i6);
                sb.append(' ');
                sb.append(i6 > 1 ? str6 : str2);
            }
            if (i8 > 0 && i11 < i3) {
                i11++;
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(i8);
                sb.append(' ');
                sb.append(i8 > 1 ? str7 : str3);
            }
            if ((i10 > 0 || (i4 == 0 && i6 == 0 && i8 == 0)) && i11 < i3) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(i10);
                sb.append(' ');
                sb.append(i10 > 1 ? str8 : str4);
            }
        } else if (i != 1) {
            // The leftover below the largest unit becomes its fraction. 90 s gives 1 min 30 s, so
            // 30/60 + 1 = 1.5 and the output is "1.5", a newline and the minute suffix. One day
            // and 12 hours gives 43200/86400 + 1 = 1.5 days.
            if (i == 3) {
                String string;
                if (i4 > 0) {
                    sb.append(formatDecimal(1, (i6 * 3600 + i9 + i10) / 86400.0d + i4));
                    sb.append('\n');
                    string = dayShort;
                } else if (i6 > 0) {
                    sb.append(formatDecimal(1, (i9 + i10) / 3600.0d + i6));
                    sb.append('\n');
                    string = hourShort;
                } else if (i8 > 0) {
                    sb.append(formatDecimal(1, i10 / 60.0d + i8));
                    sb.append('\n');
                    string = minuteShort;
                } else {
                    sb.append(i10);
                    sb.append('\n');
                    string = secondShort;
                }
                sb.append(string);
            } else {
                // Units run together without spaces, for example 1h2m3s with the short strings.
                String str9 = dayShort;
                String str10 = hourShort;
                String str11 = minuteShort;
                String str12 = secondShort;
                if (i4 > 0) {
                    sb.append(i4);
                    sb.append(str9);
                }
                if (i6 > 0) {
                    sb.append(i6);
                    sb.append(str10);
                }
                if (i8 > 0) {
                    sb.append(i8);
                    sb.append(str11);
                }
                if (i10 > 0 || (i4 == 0 && i6 == 0 && i8 == 0)) {
                    sb.append(i10);
                    sb.append(str12);
                }
            }
        } else {
            String str13 = dayShort;
            String str14 = hourShort;
            String str15 = minuteShort;
            String str16 = secondShort;
            int i12 = 0;
            if (i4 > 0 && i3 > 0) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(i4);
                sb.append(str13);
                i12 = 0 + 1;
            }
            if (i6 > 0 && i12 < i3) {
                i12++;
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(i6);
                sb.append(str14);
            }
            if (i8 > 0 && i12 < i3) {
                i12++;
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(i8);
                sb.append(str15);
            }
            if ((i10 > 0 || (i4 == 0 && i6 == 0 && i8 == 0)) && i12 < i3) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(i10);
                sb.append(str16);
            }
        }
        return sb.toString();
    }

    /**
     * A stable 64-bit id for the string (adapters use it as item id for a package name, path or
     * permission): FNV-1a over its chars, so equal strings always give the same id.
     */
    public static long parseCachedLong(String numberStr) {
        long hash = 0xcbf29ce484222325L;
        for (int i = 0; i < numberStr.length(); i++) {
            hash ^= numberStr.charAt(i);
            hash *= 0x100000001b3L;
        }
        return hash;
    }

    public static String formatRelativeDate(Context context, long time) {
        // The offset is measured from today's local midnight.
        long jToday = startOfDay(System.currentTimeMillis());
        long j = time - jToday;
        // Times from just over two days back up to the end of today get DateUtils' relative day
        // text; everything else gets DateFormats.formatDateTime. Yesterday at 15:00 is 9 h back
        // and goes relative. Exactly 48 h back falls outside the window. The first letter is then
        // capitalized.
        return capitalizeFirstLetter((j < 86400000L && j > -172800000L
                ? DateUtils.getRelativeTimeSpanString(time, jToday, DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_NUMERIC_DATE)
                : DateFormats.formatDateTime(context, time, true)).toString());
    }

    public static String capitalizeFirstLetter(String value) {
        return capitalizeFirstLetterIn(value, LocaleHelper.getCurrentLocale());
    }

    /**
     * Formats the single instant in UTC with abbreviated names and the time shown. A new Formatter
     * is used on each call, so no state is shared.
     */
    public static String formatDayRangeUtc(Context context, long time) {
        return DateUtils.formatDateRange(context, new Formatter(new StringBuilder(50), LocaleHelper.getCurrentLocale()), time, time, DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_TIME, "UTC")
                .toString();
    }

    /**
     * z true gives the first millisecond of j's month. Otherwise it gives the last: from 1 March
     * 00:00 the code adds a month and subtracts 1 ms, which gives 31 March 23:59:59.999.
     */
    public static long getMonthBoundary(long j, boolean z) {
        Calendar calendar = getCalendar();
        calendar.setTimeInMillis(j);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        setStartOfDay(calendar);
        long timeInMillis = calendar.getTimeInMillis();
        if (z) {
            return timeInMillis;
        }
        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.MILLISECOND, -1);
        return calendar.getTimeInMillis();
    }

    /**
     * When z is set and the start is not today, it shows dates (without year) and times. Below API
     * 28, two separately formatted times are joined with " - ". Otherwise both ends are moved to
     * day 2 of the start's month and year while keeping their times of day, and the range is
     * formatted with time only. The end gets the start's year here and its month and day through
     * setAndGetMillis.
     */
    public static String formatDateRangeSpan(Context context, long j, long j2, boolean z) {
        if (z && getDayKey(j) != getDayKey(System.currentTimeMillis())) {
            return DateUtils.formatDateRange(context, j, j2, DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_SHOW_TIME);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return DateUtils.formatDateTime(context, j, DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_TIME) + " - " + DateUtils.formatDateTime(context, j2, DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_TIME);
        }
        Calendar calendar = getCalendar();
        calendar.setTimeInMillis(j);
        int i = calendar.get(Calendar.YEAR);
        int i2 = calendar.get(Calendar.MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, 2);
        long timeInMillis = calendar.getTimeInMillis();
        calendar.setTimeInMillis(j2);
        calendar.set(Calendar.YEAR, i);
        return DateUtils.formatDateRange(context, timeInMillis, StringUtils3.setAndGetMillis(calendar, Calendar.MONTH, i2, Calendar.DAY_OF_MONTH, 2), DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_TIME);
    }

    /**
     * Uppercases only a leading lowercase character, using the locale's rules, so "yesterday"
     * becomes "Yesterday" and Turkish "i" becomes "İ". Any other first character leaves the string
     * unchanged.
     */
    public static String capitalizeFirstLetterIn(String str, Locale locale) {
        if (str.isEmpty() || !Character.isLowerCase(str.charAt(0))) {
            return str;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(str.substring(0, 1).toUpperCase(locale));
        sb.append(str.length() > 1 ? str.substring(1) : "");
        return sb.toString();
    }

    public static String concatWith(Object obj, String value) {
        // The value comes first, then the object: concatWith(5, "x") gives "x5", and a null obj
        // gives "xnull".
        return value + obj;
    }

    /**
     * Takes Calendar's day numbers 1 to 7 (SUNDAY = 1). Values outside that range fall back to
     * index 0. The names come from the weekday_1char array on first use and are cleared by
     * resetCache.
     */
    public static String getShortWeekdayName(int weekDay) {
        if (weekdayShortNames == null) {
            synchronized (DateSizeUtils.class) {
                Random random = RandomSource.DEFAULT;
                weekdayShortNames = CoroutineUtils.getAppContext().getResources().getStringArray(R.array.weekday_1char);
            }
        }
        int i = weekDay - 1;
        if (i < 0 || i >= 7) {
            i = 0;
        }
        return weekdayShortNames[i];
    }

    public static final void checkRange(int i, int i2) {
        // Equal values pass; only i greater than i2 throws.
        if (i > i2) {
            throw new IndexOutOfBoundsException("toIndex (" + i + ") is greater than size (" + i2 + ").");
        }
    }

    /**
     * Inverse of getDayKey: key 1036319 gives year 1036319/512 = 2024 and day 1036319%512 + 1 =
     * 32, which is local midnight of 1 February 2024.
     */
    public static long dayKeyToMillis(long j) {
        Calendar calendar = getCalendar();
        calendar.set(Calendar.YEAR, (int) (j / 512));
        calendar.set(Calendar.DAY_OF_YEAR, ((int) (j % 512)) + 1);
        setStartOfDay(calendar);
        return calendar.getTimeInMillis();
    }

    /**
     * Closes the closeable without losing a primary error. With th null, a close failure
     * propagates unchecked through sneakyThrow. With th set, the close failure is attached to th
     * as suppressed and nothing is thrown, leaving the caller to rethrow th.
     */
    public static final void closeFinally(Closeable closeable, Throwable th) {
        try {
            if (closeable != null) {
                if (th == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                } catch (Throwable th2) {
                    kotlin.ExceptionsKt.addSuppressed(th, th2);
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * The month index comes from a fresh calendar set to ms. The twelve full month names in the
     * current locale are built once under double-checked locking and cleared by resetCache.
     */
    public static String getMonthName(long ms) {
        Calendar cal = newCalendar();
        cal.setTimeInMillis(ms);
        int i = cal.get(Calendar.MONTH);
        if (monthNames == null) {
            synchronized (DateSizeUtils.class) {
                if (monthNames == null) {
                    int[] mn = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
                    String[] names = new String[12];
                    Calendar cal2 = newCalendar();
                    // Pinning the day to 1 before each month is set stops a lenient calendar from
                    // rolling over: 31 January set to February would land in March.
                    cal2.set(Calendar.DAY_OF_MONTH, 1);
                    Locale locale = LocaleHelper.getCurrentLocale();
                    DateFormat monthFormat = new SimpleDateFormat("MMMM", locale);
                    for (int i2 = 0; i2 < 12; i2++) {
                        cal2.set(Calendar.MONTH, mn[i2]);
                        names[i2] = monthFormat.format(cal2.getTime());
                    }
                    monthNames = names;
                }
            }
        }
        return monthNames[i];
    }

    public static int compareInts(int a, int b) {
        // Comparison, not subtraction, so extreme ints cannot overflow.
        return a < b ? -1 : a == b ? 0 : 1;
    }

    /**
     * Builds the seven full weekday names once, in Calendar order from SUNDAY = 1 through SATURDAY
     * = 7, using the "EEEE" pattern. Lookup and out-of-range handling work as in
     * getShortWeekdayName.
     */
    public static String getWeekdayName(int weekDay) {
        if (weekdayNames == null) {
            synchronized (DateSizeUtils.class) {
                if (weekdayNames == null) {
                    int[] wd = {1, 2, 3, 4, 5, 6, 7};
                    weekdayNames = new String[7];
                    Calendar cal = newCalendar();
                    Locale locale = LocaleHelper.getCurrentLocale();
                    DateFormat weekdayFormat = new SimpleDateFormat("EEEE", locale);
                    for (int i = 0; i < 7; i++) {
                        cal.set(Calendar.DAY_OF_WEEK, wd[i]);
                        weekdayNames[i] = weekdayFormat.format(cal.getTime());
                    }
                }
            }
        }
        int i4 = weekDay - 1;
        if (i4 < 0 || i4 >= 7) {
            i4 = 0;
        }
        return weekdayNames[i4];
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write "throw sneakyThrow(t)" so the
        // compiler sees the path end, yet the method itself always throws the original throwable.
        throw (T) thrown;
    }

    // ---- Names the chart and card code call these day helpers by ----

    /** The day key of a time (getDayKey). */
    public static long toDayKey(long time) {
        // Keys sort in day order, so consecutive days within a year differ by 1.
        return getDayKey(time);
    }

    /** The start of the day a day key names (dayKeyToMillis). */
    public static long fromDayKey(long dayKey) {
        return dayKeyToMillis(dayKey);
    }

    /** A day as a chart title: "Today", "Yesterday" or the date (formatRelativeDate). */
    public static String formatDay(Context context, long time) {
        return formatRelativeDate(context, time);
    }

    /** The first millisecond of the week containing time (startOfWeek). */
    public static long toWeekStart(long time) {
        // Honors the week-start preference read by newCalendar.
        return startOfWeek(time);
    }

    /** The last millisecond of the week containing time (endOfWeek). */
    public static long toWeekEnd(long time) {
        return endOfWeek(time);
    }

    /** The first millisecond of the month containing time. */
    public static long toMonthStart(long time) {
        return getMonthBoundary(time, true);
    }

    /** The start of the hour containing time (minutes, seconds and milliseconds cleared). */
    public static long toHourStart(long time) {
        // Works on the shared main-thread calendar, so only the returned long is kept.
        Calendar cal = getCalendar();
        cal.setTimeInMillis(time);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /** A stored day turned into the end of a day range: the last millisecond of that day (endOfDay). */
    public static long normalizeDay(long time) {
        // Returns 23:59:59.999 of the local day containing time.
        return endOfDay(time);
    }
}
