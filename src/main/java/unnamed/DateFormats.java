/*
 * Static helpers of several kinds: locale-aware date and time formatting, NaN-safe rounding,
 * ring-buffer slot access, coroutine plumbing, and Android checks for picture-in-picture and
 * background state. Also here are content provider queries and regex rule lookups. The formatting
 * methods share the static startCalendar and endCalendar, which they create lazily and overwrite
 * on every call. That is why those methods are synchronized on the class. The remaining helpers
 * keep no state and can be called in any order.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CancellableContinuation;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;


import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.text.format.DateUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Formatter;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import kotlin.coroutines.CoroutineContext;

public abstract class DateFormats {

    public static final BracketedText NO_VALUE_TOKEN = new BracketedText("NO_VALUE");

    /**
     * Reused across calls to avoid allocation; they are only written inside the synchronized
     * formatting methods.
     */
    public static GregorianCalendar startCalendar = null;
    public static GregorianCalendar endCalendar = null;

    public static final SizedBuffer SLOT_BUFFER = new SizedBuffer(20);

    public static final SizedBuffer SINGLE_SLOT_BUFFER = new SizedBuffer(1);

    /**
     * Masking needs a power-of-two array length, e.g. length 8 and index 13 gives slot 13 & 7 = 5;
     * setSlot uses the same mapping.
     */
    public static final Object getSlot(Object[] slots, long index) {
        return slots[(int) index & (slots.length - 1)];
    }

    public static synchronized String formatDateRange(Context context, long startMillis,
            long endMillis) {
        return formatDateRangeWithLocale(context, LocaleHelper.getCurrentLocale(), startMillis, endMillis);
    }

    /**
     * NaN logs a warning and yields 0; out-of-range values clamp, e.g. 3e9 gives
     * Integer.MAX_VALUE, so the long from Math.round always fits; 2.5 rounds to 3 and -2.5 to -2.
     */
    public static int roundToInt(double value) {
        if (Double.isNaN(value)) {
            Logger3.logWarning("Cannot round NaN value.");
            return 0;
        }

        if (value > 2147483647d) {
            return Integer.MAX_VALUE;
        }
        if (value < -2147483648d) {
            return Integer.MIN_VALUE;
        }
        return (int) Math.round(value);
    }

    public static final void setSlot(Object[] slots, long index, Object value) {
        slots[(int) index & (slots.length - 1)] = value;
    }

    /**
     * When showYearFirst is false the year field is forced to two letters, e.g. "M/d/y" becomes
     * "M/d/yy"; when true the locale's short format is returned unchanged.
     */
    public static DateFormat getDateFormatShortYear(Locale locale, boolean showYearFirst) {
        DateFormat format = DateFormat.getDateInstance(DateFormat.SHORT, locale);
        if (!showYearFirst && (format instanceof SimpleDateFormat)) {
            SimpleDateFormat sf = (SimpleDateFormat) format;
            String dateFormatPattern = sf.toPattern();
            // Longer runs are checked first because "yyyy" also contains "yyy"; a pattern that
            // already has "yy" is left as it is.
            if (dateFormatPattern.contains("yyyy")) {
                dateFormatPattern = dateFormatPattern.replace("yyyy", "yy");
            } else if (dateFormatPattern.contains("yyy")) {
                dateFormatPattern = dateFormatPattern.replace("yyy", "yy");
            } else if (!dateFormatPattern.contains("yy") && dateFormatPattern.contains("y")) {
                dateFormatPattern = dateFormatPattern.replace("y", "yy");
            }
            sf.applyPattern(dateFormatPattern);
        }
        return format;
    }

    /**
     * Every registered handler sees the exception. A handler that throws is reported to the
     * current thread's uncaught handler, wrapped in a RuntimeException with the original added as
     * suppressed. Afterwards a CoroutineTrace is attached and the original goes to the uncaught
     * handler, and failures of these reports are swallowed.
     */
    public static final void handleCoroutineException(CoroutineContext context, Throwable exception) {
        for (ExceptionHandler handler : (Collection<ExceptionHandler>) ExceptionHandlerRegistry.exceptionHandlers) {
            try {
                handler.handleException(context, exception);
            } catch (Throwable throwable) {
                // The handler's own failure becomes the cause of the reported exception.
                Throwable reported;
                // A handler that rethrows the same exception is reported as is instead of being
                // wrapped around itself.
                if (exception == throwable) {
                    reported = exception;
                } else {
                    reported = new RuntimeException(
                        "Exception while trying to handle coroutine exception", throwable
                    );
                    AppUtils3.addSuppressedException(reported, exception);
                }
                // This handler has failed, try to notify others.
                Thread currentThread = Thread.currentThread();
                Thread.UncaughtExceptionHandler uncaughtExceptionhandler =
                        currentThread.getUncaughtExceptionHandler();
                try {
                    uncaughtExceptionhandler.uncaughtException(currentThread, reported);
                } catch (Throwable ignored) {
                }
            }
        }

        // A failure while attaching the trace is ignored so the final report still happens.
        try {
            AppUtils3.addSuppressedException(exception, new CoroutineTrace(context));
        } catch (Throwable ignored) {
        }

        Thread currentThread = Thread.currentThread();
        Thread.UncaughtExceptionHandler uncaughtExceptionhandler =
                currentThread.getUncaughtExceptionHandler();
        try {
            uncaughtExceptionhandler.uncaughtException(currentThread, exception);
        } catch (Throwable ignored) {
        }
    }

    /**
     * True only on API 26 or later when some enabled activity of the package has flag 0x400000
     * set; flag 1 is PackageManager.GET_ACTIVITIES, so the activity list is filled.
     */
    public static final boolean hasPictureInPictureActivity(Context context, String str) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PackageInfo info = PackageManagerHelper.getPackageInfo(PackageManagerHelper.getPackageManager(context), str,
                    1L | PackageManagerHelper.matchFlags);
            if (info != null) {
                ActivityInfo[] activities = info.activities;
                if (activities != null) {
                    for (ActivityInfo activity : activities) {
                        // 0x400000: the activity supports picture-in-picture
                        if (activity.enabled && (activity.flags & 0x400000) != 0) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * The channel is returned unchanged for capacity 0 or -3 with overflow mode 1; any other
     * combination wraps it in a BufferedFlow.
     */
    public static final Flow2 buildChannelFlow(Flow2 channel, CoroutineContext context, int capacity, int onBufferOverflow) {
        return (capacity == 0 || capacity == -3) && onBufferOverflow == 1 ?
            channel :
            new BufferedFlow(channel, context, capacity, onBufferOverflow);
    }

    /**
     * Does nothing until Diagnostics2 is ready; the primary delegate is used only when present and
     * collection is not disabled, otherwise the fallback logs the event.
     */
    public static void reportEvent(Context context, String eventName) {
        if (!Diagnostics2.isReady()) {
            return;
        }

        if (Diagnostics2.primaryDelegate != null && !Diagnostics2.isCollectionDisabled()) {
            ((EventLogger) Diagnostics2.primaryDelegate.delegate).logEvent(context, eventName);

        } else {
            ((EventLogger) Diagnostics2.fallbackDelegate.delegate).logEvent(context, eventName);
        }
    }

    public static DateFormat getShortDateFormat() {
        return DateFormat.getDateInstance(DateFormat.SHORT, LocaleHelper.getCurrentLocale());
    }

    /**
     * The category's row of the category usage-reminder table (husage_cat/cat/#); the appended
     * path segment is one more than rowCount, e.g. 4 appends "5" (the provider maps it back to 4).
     */
    public static Uri getContentUri(int rowCount) {
        return HighCategoryUsageContract.CAT_URI.buildUpon().appendPath(Integer.toString(rowCount + 1)).build();
    }

    /**
     * NaN logs a warning and yields 0; Math.round on a float already saturates at the int bounds.
     */
    public static int roundFloatToInt(float value) {
        if (Float.isNaN(value)) {
            Logger3.logWarning("Cannot round NaN value.");
            return 0;
        }
        return Math.round(value);
    }

    /**
     * On success the cursor is returned positioned on its first row and the caller must close it;
     * an empty cursor is closed here and null returned, and query exceptions are logged and also
     * yield null.
     */
    public static Cursor queryFirstRow(Context context) {
        try {
            Cursor cursor = context.getContentResolver()
                    .query(UninstallerContract.PACKAGE_URI, UninstallerContract.NAME_COLUMNS, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    return cursor;
                }
                cursor.close();
            }
        } catch (Exception e) {
            Diagnostics2.logThrowable(context, "", e, false);
        }
        return null;
    }

    /**
     * A negative replay, or replay 0 with an overflow mode other than 1, logs an error and returns
     * null; otherwise replay is the second constructor argument, e.g. replay 5 with mode 2 gives
     * SharedFlowCore(0, 5, 2).
     */
    public static final SharedFlowCore createSharedFlow(int replay, int onBufferOverflow) {
        if (replay >= 0) {
            if (replay <= 0 && onBufferOverflow != 1) {
                Logger3.logError("replay or extraBufferCapacity must be positive with non-default onBufferOverflow strategy "
                        .concat(EnumMapper.bufferOverflowName(onBufferOverflow)));
                return null;
            } else {
                int bufferSize = replay < 0 ? Integer.MAX_VALUE : replay;
                return new SharedFlowCore(0, bufferSize, onBufferOverflow);
            }
        } else {
            Logger3.logError(StringUtils2.intConcat(replay, "extraBufferCapacity cannot be negative, but was "));
            return null;
        }
    }

    /**
     * NaN logs a warning and yields 0; Math.round on a double saturates at the long bounds.
     */
    public static long roundToLong(double value) {
        if (Double.isNaN(value)) {
            Logger3.logWarning("Cannot round NaN value.");
            return 0;
        }
        return Math.round(value);
    }

    /**
     * Keeps the device's time pattern, including its 12- or 24-hour choice, but rebuilds it for
     * the given locale; a format that is not a SimpleDateFormat is returned unchanged.
     */
    public static DateFormat getLocalizedTimeFormat(Context context, Locale locale) {
        DateFormat format = android.text.format.DateFormat.getTimeFormat(context);
        if (format instanceof SimpleDateFormat) {
            String pattern = ((SimpleDateFormat) format).toPattern();
            return new SimpleDateFormat(pattern, locale);
        }
        return format;
    }

    /**
     * The type selects a rule set by its lowercased key. For each rule, the first regex from q()
     * that matches the lowercased URL triggers the p() regexes, and any match there skips to the
     * next rule. Otherwise the rule's o() is returned lowercased. An unknown type or no applicable
     * rule returns an empty string, and every pattern is compiled anew on each call.
     */
    public static String lookupRule(dramerex.ug adRules, String url, String type) {
        AdUrlRuleSet rules = (AdUrlRuleSet) adRules.r().get(type.toLowerCase(Locale.ROOT));
        if (rules != null) {
          ruleLoop:
          for (AdUrlRule rule : (List<AdUrlRule>) rules.o()) {
              for (Object regex : rule.q()) {
                  if (Pattern.compile((String) regex).matcher(url.toLowerCase(Locale.ROOT)).matches()) {
                      for (Object exceptionRegex : rule.p()) {
                          if (Pattern.compile((String) exceptionRegex).matcher(url.toLowerCase(Locale.ROOT)).matches()) {
                              // An exception pattern matches, so this rule does not apply.
                              continue ruleLoop;
                          }
                      }
                      return rule.o().toLowerCase(Locale.ROOT);
                  }
              }
          }
        }
        return "";
    }


    /**
     * A missing system service or process list yields false. Otherwise the result is true unless
     * this process has foreground importance while the screen is interactive and unlocked, and a
     * process list without this pid also yields true.
     */
    public static boolean isAppInBackground(Context context) {
        KeyguardManager keyguardManager =
                context.getSystemService(KeyguardManager.class);
        if (keyguardManager == null) {
            return false;
        }
        PowerManager powerManager = context.getSystemService(PowerManager.class);
        if (powerManager == null) {
            return false;
        }
        ActivityManager activityManager = context.getSystemService(ActivityManager.class);
        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> appProcesses =
                activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        final int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (pid == appProcess.pid) {
                if (powerManager.isInteractive() && !keyguardManager.isKeyguardLocked()
                        && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return false;
                }
                break;
            }
        }
        return true;
    }

    /**
     * Only MODE_ALLOWED counts: a missing AppOpsManager gives MODE_IGNORED, an exception leaves
     * MODE_ERRORED, and below API 26 the answer is always false.
     */
    public static final boolean isPictureInPictureAllowed(Context context) {
        boolean allowed = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int uid = android.os.Process.myUid();
            String packageName = context.getPackageName();
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService("appops");
            int mode;
            if (appOpsManager == null) {
                mode = AppOpsManager.MODE_IGNORED;
            } else {
                mode = AppOpsManager.MODE_ERRORED;
                try {
                    mode = appOpsManager.checkOpNoThrow("android:picture_in_picture", uid, packageName);
                } catch (Exception ignored) {
                }
            }
            if (mode == AppOpsManager.MODE_ALLOWED) {
                allowed = true;
            }
        }
        return allowed;
    }

    /**
     * A plain continuation gets a new wrapper in mode 1; a holder's cached wrapper is reused when
     * it reports itself reusable, otherwise a new one is made in mode 2.
     */
    public static final CancellableContinuation toCancellable(Continuation continuation) {
        if (!(continuation instanceof ReusableContinuationHolder)) {
            return new kotlinx.coroutines.CancellableContinuationImpl(continuation, 1);
        }
        kotlinx.coroutines.CancellableContinuationImpl reusableCancellable = ((ReusableContinuationHolder) continuation).getReusableCancellable();
        return (reusableCancellable != null && reusableCancellable.resetStateReusable()) ? reusableCancellable : new kotlinx.coroutines.CancellableContinuationImpl(continuation, 2);
    }

    /**
     * Different days in one year give an abbreviated date without year, formatted from startMillis
     * alone, since endMillis is only compared. The same day gives the localized time. Different
     * years give the short date with a two-letter year pattern.
     */
    public static synchronized String formatDateRangeWithLocale(Context context, Locale locale,
                                                                long startMillis, long endMillis) {
        if (startCalendar == null) {
            startCalendar = new GregorianCalendar();
        }
        if (endCalendar == null) {
            endCalendar = new GregorianCalendar();
        }
        startCalendar.setTimeInMillis(startMillis);
        endCalendar.setTimeInMillis(endMillis);
        DateFormat format = null;
        if (startCalendar.get(Calendar.YEAR) == endCalendar.get(Calendar.YEAR)) {
            if (startCalendar.get(Calendar.MONTH) != endCalendar.get(Calendar.MONTH)
                    || startCalendar.get(Calendar.DAY_OF_MONTH) != endCalendar.get(Calendar.DAY_OF_MONTH)) {
                return DateUtils.formatDateRange(context, new Formatter(new StringBuilder(50),
                                locale), startMillis, startMillis,
                        DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_NO_MIDNIGHT
                                | DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_NO_YEAR)
                        .toString();
            } else {
                format = getLocalizedTimeFormat(context, locale);
            }
        }

        if (format == null) {
            format = getDateFormatShortYear(locale, false);
        }
        return format.format(startMillis);
    }

    /**
     * The regex removes each run of y together with its neighbouring separators, e.g. "M/d/yy"
     * becomes "M/d".
     */
    public static DateFormat getDateFormatNoYear() {
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, LocaleHelper.getCurrentLocale());
        if (dateFormat instanceof SimpleDateFormat) {
            SimpleDateFormat sf = (SimpleDateFormat) dateFormat;
            String dateFormatPattern = sf.toPattern();
            // First try stripping the year and its separators with a regex
            try {
                sf.applyPattern(dateFormatPattern.replaceAll("[^\\p{Alpha}.]*y+[^\\p{Alpha}]*", ""));
            } catch (Exception ignored) {
                // Try a simple string replace
                if (dateFormatPattern.contains("yyyy/")) {
                    dateFormatPattern = dateFormatPattern.replace("yyyy/", "");
                } else if (dateFormatPattern.contains("/yyyy")) {
                    dateFormatPattern = dateFormatPattern.replace("/yyyy", "");
                } else if (dateFormatPattern.contains("yyy/")) {
                    dateFormatPattern = dateFormatPattern.replace("yyy/", "");
                } else if (dateFormatPattern.contains("/yyy")) {
                    dateFormatPattern = dateFormatPattern.replace("/yyy", "");
                } else if (dateFormatPattern.contains("yy/")) {
                    dateFormatPattern = dateFormatPattern.replace("yy/", "");
                } else if (dateFormatPattern.contains("/yy")) {
                    dateFormatPattern = dateFormatPattern.replace("/yy", "");
                } else if (dateFormatPattern.contains("y/")) {
                    dateFormatPattern = dateFormatPattern.replace("y/", "");
                } else if (dateFormatPattern.contains("/y")) {
                    dateFormatPattern = dateFormatPattern.replace("/y", "");
                }
                sf.applyPattern(dateFormatPattern);
            }
        }
        return dateFormat;
    }

    public void onReset() {
    }

    public static synchronized String formatDateTime(Context context, long millis, boolean forceUnambiguous) {
        return formatDateTimeWithLocale(context, LocaleHelper.getCurrentLocale(), millis,
                forceUnambiguous);
    }

    /**
     * endCalendar is set to the current time here, so the year is compared with now's year. A
     * match gives an abbreviated date,
     * and otherwise getDateFormatShortYear formats the date.
     */
    public static synchronized String formatDateTimeWithLocale(Context context, Locale locale,
                                                               long millis, boolean forceUnambiguous) {
        if (startCalendar == null) {
            startCalendar = new GregorianCalendar();
        }
        if (endCalendar == null) {
            endCalendar = new GregorianCalendar();
        }
        startCalendar.setTimeInMillis(millis);
        endCalendar.setTimeInMillis(System.currentTimeMillis());
        if (startCalendar.get(Calendar.YEAR) == endCalendar.get(Calendar.YEAR)) {
            return DateUtils.formatDateRange(context, new Formatter(new StringBuilder(50),
                            locale), millis, millis, DateUtils.FORMAT_ABBREV_ALL
                            | DateUtils.FORMAT_SHOW_DATE)
                    .toString();
        }

        return getDateFormatShortYear(locale, forceUnambiguous).format(
                millis);
    }

    /**
     * Runs block with newCoroutine as receiver and receiverScope as completion, wrapped first
     * unless block is already a BaseContinuationImpl. Suspension, or a scope still waiting for
     * children, returns COROUTINE_SUSPENDED, and otherwise the scope's final state decides between
     * a value and a thrown cause.
     */
    public static final Object runSuspendBlock(UndispatchedScope receiverScope, boolean start, Object newCoroutine, Function2 block) {
        try {
            Object result;
            try {
                // Lets the catch clause below accept the checked exception type.
                if (false) {
                    throw (CoroutineDispatcherException) null;
                }
                if (!(block instanceof BaseContinuationImpl)) {
                    CoroutineContext contextAndReceiverScope = receiverScope.getContext();
                    BaseContinuationImpl probeCoroutineCreated = contextAndReceiverScope == CoroutineDispatchers2.unconfined ? new UndispatchedContinuation(receiverScope) : new SuspendResumer2(receiverScope, contextAndReceiverScope);
                    CoroutineUtils.checkFunctionType(2, block);
                    result = block.invoke(newCoroutine, probeCoroutineCreated);
                } else {
                    CoroutineUtils.checkFunctionType(2, block);
                    result = block.invoke(newCoroutine, receiverScope);
                }
            } catch (CoroutineDispatcherException ex) {
                Throwable addToAnyException = ex.cause;
                receiverScope.completeWithException(new CoroutineException(addToAnyException, false));
                throw addToAnyException;
            } catch (Throwable th) {
                result = new CoroutineException(th, false);
            }
            Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            Object state;
            // prepareResult runs only when the block did not suspend, so state is always assigned
            // before it is read below.
            if (result == coroutine_suspended || (state = receiverScope.prepareResult(result)) == UndispatchedScope.PENDING) {
                return coroutine_suspended;
            }
            receiverScope.finishCall();
            if (state instanceof CoroutineException) {
                // When start is false and the scope was cancelled by its own
                // ScopeCancellationException, the block's own outcome wins over the cancellation.
                if (!start) {
                    Throwable addToAnyException2 = ((CoroutineException) state).cause;
                    if ((addToAnyException2 instanceof ScopeCancellationException) && ((ScopeCancellationException) addToAnyException2).scope == receiverScope) {
                        if (result instanceof CoroutineException) {
                            throw ((CoroutineException) result).cause;
                        }
                        return result;
                    }
                }
                throw ((CoroutineException) state).cause;
            }
            return UndispatchedScope.unwrap(state);
        } catch (Throwable cause) {
            throw rethrow(cause);
        }
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable escapes unchanged; the
        // RuntimeException return type lets callers write throw rethrow(cause).
        throw (T) thrown;
    }

    /** The user's time-of-day format for the locale (getLocalizedTimeFormat). */
    public static DateFormat getTimeFormat(Context context, Locale locale) {
        return getLocalizedTimeFormat(context, locale);
    }

    /**
     * A time as a list row shows it: the time of day when it falls on the same day as now,
     * otherwise the date (abbreviated month; the year only when it is not now's year).
     */
    public static CharSequence formatDate(android.content.Context context, long time, long now) {
        java.util.Calendar then = java.util.Calendar.getInstance();
        then.setTimeInMillis(time);
        java.util.Calendar today = java.util.Calendar.getInstance();
        today.setTimeInMillis(now);
        int flags;
        if (then.get(java.util.Calendar.YEAR) == today.get(java.util.Calendar.YEAR)
                && then.get(java.util.Calendar.DAY_OF_YEAR) == today.get(java.util.Calendar.DAY_OF_YEAR)) {
            flags = android.text.format.DateUtils.FORMAT_SHOW_TIME;
        } else if (then.get(java.util.Calendar.YEAR) == today.get(java.util.Calendar.YEAR)) {
            flags = android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_ABBREV_MONTH
                    | android.text.format.DateUtils.FORMAT_NO_YEAR;
        } else {
            flags = android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_ABBREV_MONTH
                    | android.text.format.DateUtils.FORMAT_SHOW_YEAR;
        }
        return android.text.format.DateUtils.formatDateTime(context, time, flags);
    }
}
