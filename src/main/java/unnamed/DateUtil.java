/*
 * Calendar and time-formatting helpers built on lazily filled static caches. These hold a Calendar
 * honouring the stored week-start preference, locale month and weekday names, formatters and
 * resource strings, each filled with double-checked locking on DateUtil.class and reset by
 * clearCaches. When DirectBootChecker.isCachingAllowed(), the day, week and month helpers all
 * mutate one shared Calendar, so only the returned number is meant to be kept. The class also
 * hosts unrelated helpers for padded lengths, UTF-8 bytes, animation specs and a composer layout.
 */
package unnamed;

import androidx.compose.ui.Modifier;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.format.DateUtils;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;


import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Formatter;
import java.util.Locale;

public abstract class DateUtil {
  public static volatile DateFormat dateFormat;
  public static volatile String[] longWeekdays;
  public static volatile String[] weekdayNames;
  public static volatile String[] spareNames;
  public static volatile SimpleDateFormat isoFormat;
  public static volatile Calendar cachedCalendar;
  /**
   * formatElapsedSpan tests only this string before reloading, so nulling it in clearCaches
   * reloads all twelve strings.
   */
  public static String hourOne;
  public static String hourShort;
  public static String dayOne;
  public static String dayShort;
  public static String secondOne;
  public static String secondShort;
  public static String minuteOne;
  public static String minuteShort;
  public static String daysOther;
  public static String hoursOther;
  public static String minutesOther;
  public static String secondsOther;
  public static volatile String[] monthNames;
  public static final StringBuilder sharedBuilder = new StringBuilder();
  /**
   * -1 means the preference is unread; 0 keeps the locale's own first day of week.
   */
  public static volatile int firstDayCache = -1;
  public static final ObjectLock lock = new ObjectLock();
  /** BgSrvc's name for lock. */
  public static final ObjectLock objectLock = lock;

  public static void clearCaches() {
    synchronized (DateUtil.class) {
      hourOne = null;
      cachedCalendar = null;
      dateFormat = null;
      isoFormat = null;
      spareNames = weekdayNames = longWeekdays = null;
      monthNames = null;
      firstDayCache = -1;
    }
  }

  public static Calendar getCalendar() {
    if (-1 == firstDayCache) {
      synchronized (DateUtil.class) {
        if (-1 == firstDayCache) {
          firstDayCache = PrefWnd.getWeekStart();
        }
      }
    }
    Calendar c = Calendar.getInstance();
    if (0 != firstDayCache) {
      c.setFirstDayOfWeek(firstDayCache);
    }
    return c;
  }

  /**
   * With caching allowed, every helper shares this one instance and overwrites its time; otherwise
   * each call gets a fresh calendar.
   */
  public static Calendar getCalendarInstance() {
    if (DirectBootChecker.isCachingAllowed()) {
      if (null == cachedCalendar) {
        synchronized (DateUtil.class) {
          if (null == cachedCalendar) {
            cachedCalendar = getCalendar();
          }
        }
      }
      return cachedCalendar;
    }
    return getCalendar();
  }

  public static void clearSubHour(Calendar cal) {
    cal.set(Calendar.MINUTE, 0);
    cal.set(Calendar.SECOND, 0);
    cal.set(Calendar.MILLISECOND, 0);
  }

  public static void truncateToDay(Calendar cal) {
    cal.set(Calendar.HOUR_OF_DAY, 0);
    clearSubHour(cal);
  }

  /**
   * After 23:59, the second and millisecond are passed as 59 and 999, giving the last millisecond
   * of ms's day.
   */
  public static long endOfDay(Calendar cal, long ms) {
    cal.setTimeInMillis(ms);
    cal.set(Calendar.HOUR_OF_DAY, 23);
    cal.set(Calendar.MINUTE, 59);
    return StringUtils3.setFieldsToMillis(cal, Calendar.SECOND, 59, Calendar.MILLISECOND, 999);
  }

  public static long startOfDay(long ms) {
    Calendar cal = getCalendarInstance();
    cal.setTimeInMillis(ms);
    truncateToDay(cal);
    return cal.getTimeInMillis();
  }

  public static long endOfDayFor(long ms) {
    return endOfDay(getCalendarInstance(), ms);
  }

  public static long startOfWeek(long ms) {
    Calendar cal = getCalendarInstance();
    int firstDay = cal.getFirstDayOfWeek();
    cal.setTimeInMillis(ms);
    truncateToDay(cal);
    // Days since the week's first day, kept in 0..6 by adding 7 before the modulo. With weeks
    // starting Monday (2), a Sunday (1) gives (1-2+7)%7 = 6, so the date moves back six days.
    int dayOfWeek = (cal.get(Calendar.DAY_OF_WEEK) - firstDay + 7) % 7;
    if (dayOfWeek > 0) {
      cal.add(Calendar.DAY_OF_YEAR, -dayOfWeek);
    }
    return cal.getTimeInMillis();
  }

  public static long endOfWeek(long ms) {
    long startMs = startOfWeek(ms);
    Calendar cal = getCalendarInstance();
    cal.setTimeInMillis(startMs);
    // Adding days rather than a fixed millisecond count lets the calendar absorb daylight-saving
    // shifts; minus one millisecond gives the last instant of the week.
    cal.add(Calendar.DAY_OF_YEAR, 7);
    cal.add(Calendar.MILLISECOND, -1);
    return cal.getTimeInMillis();
  }

  /**
   * Both ends start from day 1 at midnight. The end is the next month's start minus 1 ms, so
   * February 2024 ends at 29 Feb 23:59:59.999.
   */
  public static long monthBoundary(long ms, boolean isStart) {
    Calendar cal = getCalendarInstance();
    cal.setTimeInMillis(ms);
    cal.set(Calendar.DAY_OF_MONTH, 1);
    truncateToDay(cal);
    long result;
    if (isStart) {
      result = cal.getTimeInMillis();
    } else {
      cal.add(Calendar.MONTH, 1);
      cal.add(Calendar.MILLISECOND, -1);
      result = cal.getTimeInMillis();
    }
    return result;
  }

  public static long monthStartFor(long ms) {
    long start = monthBoundary(ms, true);
    long end = monthBoundary(ms, false);
    // Below the threshold MathUtils.computeThreshold derives from end, start and 2, this month's
    // start is returned. Otherwise, end plus two days (172800000 ms) lies in the next month, whose
    // start is returned.
    if (ms < MathUtils.computeThreshold(end, start, 2L, start)) {
      return start;
    }
    return monthBoundary(end + 172800000L, true);
  }

  // Encodes the year and the zero-based day of year as a single key.
  public static long dayKey(long ms) {
    Calendar cal = getCalendarInstance();
    cal.setTimeInMillis(ms);
    // 512 exceeds the 366 possible days, so years never overlap: 1 Jan 2024 gives 2024*512 + 0 =
    // 1036288, and 31 Dec 2024 gives 1036288 + 365.
    return cal.get(Calendar.YEAR) * 512L + (cal.get(Calendar.DAY_OF_YEAR) - 1);
  }

  public static String formatRelativeDate(Context ctx, long timestamp) {
    long now = startOfDay(System.currentTimeMillis());
    long diff = timestamp - now;
    String str;
    // now is the start of today, so this window runs from two days before that to the start of
    // tomorrow. Those instants get day-resolution relative wording, and any other instant goes to
    // DateFormatHelper.
    if (diff < 86400000L && diff > -172800000L) {
      CharSequence relative = DateUtils.getRelativeTimeSpanString(timestamp, now, DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_NUMERIC_DATE);
      str = relative.toString();
    } else {
      str = DateFormatHelper.formatRelativeDate(ctx, timestamp, true).toString();
    }
    str = TextFormatUtils.capitalizeDefault(str);
    return str;
  }

  public static int unpaddedLength(int payloadLen, int flags, int padding) {
    int unpadded;
    // With flag bit 0x8 set, one payload byte is not counted. For example, payloadLen 10 with 0x8
    // and padding 3 leaves 9 - 3 = 6. Padding 10 exceeds 9, so throwIo gets the message, and 0 is
    // returned only if it returns.
    if (0 != (flags & 0x8)) {
      unpadded = payloadLen - 1;
    } else {
      unpadded = payloadLen;
    }
    if (padding > unpadded) {
      HmacAndroidHelper.throwIo(MathUtils.formatPaddingError(padding, unpadded, "PROTOCOL_ERROR padding ", " > remaining length "));
      unpadded = 0;
    } else {
      unpadded -= padding;
    }
    return unpadded;
  }

  public static boolean isUtf8Start(byte b) {
    // Signed bytes -128..-65 are 0x80..0xBF, the UTF-8 continuation bytes; ASCII and lead bytes
    // are all greater.
    return b > -65;
  }

  public static String formatElapsedSpan(Context ctx, long ms, int mode, int maxSegments) {
    // The strings load only while hourOne is null and a context is given; all twelve are assigned
    // together under the class lock.
    if (null == hourOne && null != ctx) {
      Resources resources = ctx.getResources();
      if (null != resources) {
        synchronized (DateUtil.class) {
          dayOne = resources.getString(R.string.fmt_day);
          daysOther = resources.getString(R.string.fmt_d_days);
          hourOne = resources.getString(R.string.fmt_hour);
          hoursOther = resources.getString(R.string.fmt_d_hours);
          minuteOne = resources.getString(R.string.fmt_minute);
          minutesOther = resources.getString(R.string.fmt_d_minutes);
          secondOne = resources.getString(R.string.fmt_second);
          secondsOther = resources.getString(R.string.fmt_d_seconds);
          dayShort = resources.getString(R.string.fmt_short_day);
          hourShort = resources.getString(R.string.fmt_short_hour);
          minuteShort = resources.getString(R.string.fmt_short_minute);
          secondShort = resources.getString(R.string.fmt_short_second);
        }
      }
    }
    // Rounds to the nearest second, then splits into units: 3661600 ms becomes 3662 s, that is 0
    // days, 1 hour, 1 minute and 2 seconds.
    long timeMs = (ms + 500) / 1000;
    int days = (int)(timeMs / 86400L);
    timeMs -= (long)days * 86400L;
    int hours = (int)(timeMs / 3600L);
    timeMs -= (long)hours * 3600L;
    int minutes = (int)(timeMs / 60L);
    int minutesInSec = minutes * 60;
    int seconds = (int)(timeMs - minutesInSec);
    StringBuilder sb;
    if (DirectBootChecker.isCachingAllowed()) {
      sb = sharedBuilder;
      // The shared builder still holds the previous call's text, so it is emptied first.
      sb.setLength(0);
    } else {
      sb = new StringBuilder();
    }
    switch (mode) {
      case 0: {
        int count = 0;
        String secondsFmt = secondOne;
        String dayFmt = dayOne;
        String hourFmt = hourOne;
        String minuteFmt = minuteOne;
        String daysOtherFmt = daysOther;
        String hoursOtherFmt = hoursOther;
        String minutesOtherFmt = minutesOther;
        String secondsOtherFmt = secondsOther;
        // Mode 0 writes space-separated "number unit" pairs, choosing the plural string above 1.
        // At most maxSegments units are written, from days downward, so 3662 s with maxSegments 2
        // keeps only hour and minute.
        if (days > 0 && count < maxSegments) {
          ++count;
          if (sb.length() > 0) {
            sb.append(' ');
          }
          sb.append(days);
          sb.append(' ');
          sb.append(1 < days ? daysOtherFmt : dayFmt);
        }
        if (hours > 0 && count < maxSegments) {
          ++count;
          if (sb.length() > 0) {
            sb.append(' ');
          }
          sb.append(hours);
          sb.append(' ');
          sb.append(1 < hours ? hoursOtherFmt : hourFmt);
        }
        if (minutes > 0 && count < maxSegments) {
          ++count;
          if (sb.length() > 0) {
            sb.append(' ');
          }
          sb.append(minutes);
          sb.append(' ');
          sb.append(1 < minutes ? minutesOtherFmt : minuteFmt);
        }
        // Zero seconds appear only when every larger unit is zero, so 0 ms still yields a segment;
        // being last, it needs no count increment.
        if ((seconds > 0 || 0 == days && 0 == hours && 0 == minutes) && count < maxSegments) {
          if (sb.length() > 0) {
            sb.append(' ');
          }
          sb.append(seconds);
          sb.append(' ');
          sb.append(1 < seconds ? secondsOtherFmt : secondsFmt);
        }
        break;
      }
      // Mode 1 follows the same rules but glues the short suffix to each number.
      case 1: {
        String secondsFmt = secondShort;
        String dayFmt = dayShort;
        String hourFmt = hourShort;
        String minuteFmt = minuteShort;
        int count = 0;
        if (days > 0 && count < maxSegments) {
          ++count;
          if (sb.length() > 0) {
            sb.append(' ');
          }
          sb.append(days);
          sb.append(dayFmt);
        }
        if (hours > 0 && count < maxSegments) {
          ++count;
          if (sb.length() > 0) {
            sb.append(' ');
          }
          sb.append(hours);
          sb.append(hourFmt);
        }
        if (minutes > 0 && count < maxSegments) {
          ++count;
          if (sb.length() > 0) {
            sb.append(' ');
          }
          sb.append(minutes);
          sb.append(minuteFmt);
        }
        if ((seconds > 0 || 0 == days && 0 == hours && 0 == minutes) && count < maxSegments) {
          if (sb.length() > 0) {
            sb.append(' ');
          }
          sb.append(seconds);
          sb.append(secondsFmt);
        }
        break;
      }
      // Mode 3 shows only the largest non-zero unit, with one decimal and the short unit on the
      // next line: 1 h 30 min gives 1 + 1800/3600 = 1.5.
      case 3: {
        if (days > 0) {
          sb.append(TextFormatUtils.formatDecimal(days + (hours * 3600 + minutesInSec + seconds) / 86400.0, 1));
          sb.append('\n');
          sb.append(dayShort);
        } else if (hours > 0) {
          sb.append(TextFormatUtils.formatDecimal(hours + (minutesInSec + seconds) / 3600.0, 1));
          sb.append('\n');
          sb.append(hourShort);
        } else if (minutes > 0) {
          sb.append(TextFormatUtils.formatDecimal(minutes + seconds / 60.0, 1));
          sb.append('\n');
          sb.append(minuteShort);
        } else {
          sb.append(seconds);
          sb.append('\n');
          sb.append(secondShort);
        }
        break;
      }
      // Any other mode concatenates every non-zero unit with its short suffix, with no separators
      // and no maxSegments limit.
      default: {
        String dayFmt = dayShort;
        String hourFmt = hourShort;
        String minuteFmt = minuteShort;
        String secondFmt = secondShort;
        if (days > 0) {
          sb.append(days);
          sb.append(dayFmt);
        }
        if (hours > 0) {
          sb.append(hours);
          sb.append(hourFmt);
        }
        if (minutes > 0) {
          sb.append(minutes);
          sb.append(minuteFmt);
        }
        if (seconds > 0 ||
            0 == days && 0 == hours && 0 == minutes) {
          sb.append(seconds);
          sb.append(secondFmt);
        }
        break;
      }
    }
    return sb.toString();
  }

  public static String formatDateShort(long ms) {
    return DateFormatHelper.getDefaultDateFormat().format(ms);
  }

  public static String monthName(long ms) {
    Calendar cal = getCalendar();
    cal.setTimeInMillis(ms);
    int field = cal.get(Calendar.MONTH);
    // Names are built once with pattern "MMMM" in the current locale and indexed by
    // Calendar.MONTH, which runs 0 to 11 in array order.
    if (null == monthNames) {
      synchronized (DateUtil.class) {
        if (null == monthNames) {
          int[] months = new int[]{
            Calendar.JANUARY,
            Calendar.FEBRUARY,
            Calendar.MARCH,
            Calendar.APRIL,
            Calendar.MAY,
            Calendar.JUNE,
            Calendar.JULY,
            Calendar.AUGUST,
            Calendar.SEPTEMBER,
            Calendar.OCTOBER,
            Calendar.NOVEMBER,
            Calendar.DECEMBER
          };
          String[] names = new String[months.length];
          Calendar cal2 = getCalendar();
          cal2.set(Calendar.DAY_OF_MONTH, 1);
          Locale locale = LocaleHelper.getCurrentLocale();
          SimpleDateFormat formatter = new SimpleDateFormat("MMMM", locale);
          for (int i = 0; i < months.length; ++i) {
            cal2.set(Calendar.MONTH, months[i]);
            names[i] = formatter.format(cal2.getTime());
          }
          monthNames = names;
        }
      }
    }
    return monthNames[field];
  }

  public static String formatDateRange(Context ctx, long startMs, long endMs, boolean showDate) {
    Calendar cal = getCalendarInstance();
    cal.setTimeInMillis(startMs);
    cal.set(Calendar.SECOND, 0);
    cal.set(Calendar.MILLISECOND, 0);
    long startTime = cal.getTimeInMillis();
    cal.setTimeInMillis(endMs);
    // Both ends lose their seconds and milliseconds, so only whole minutes reach formatRange.
    long endTime = StringUtils3.setFieldsToMillis(cal, Calendar.SECOND, 0, Calendar.MILLISECOND, 0);
    return formatRange(ctx, startTime, endTime, showDate);
  }

  public static String getWeekdayName(int weekdayIndex) {
    if (null == longWeekdays) {
      synchronized (DateUtil.class) {
        if (null == longWeekdays) {
          int[] weekdays = new int[]{
            Calendar.SUNDAY,
            Calendar.MONDAY,
            Calendar.TUESDAY,
            Calendar.WEDNESDAY,
            Calendar.THURSDAY,
            Calendar.FRIDAY,
            Calendar.SATURDAY
          };
          longWeekdays = new String[weekdays.length];
          Calendar cal = getCalendar();
          Locale locale = LocaleHelper.getCurrentLocale();
          SimpleDateFormat formatter = new SimpleDateFormat("EEEE", locale);
          for (int i = 0; i < weekdays.length; ++i) {
            cal.set(Calendar.DAY_OF_WEEK, weekdays[i]);
            longWeekdays[i] = formatter.format(cal.getTime());
          }
        }
      }
    }
    // DAY_OF_WEEK values 1 (Sunday) to 7 map to 0..6; anything outside falls back to index 0.
    int idx = weekdayIndex - 1;
    if (idx < 0 || idx >= 7) {
      idx = 0;
    }
    return longWeekdays[idx];
  }

  public static String formatElapsed(long seconds, StringBuilder sb) {
    // Below an hour, 356400 s (99 hours) is added so formatElapsedTime always prints hours, and
    // then the localized 99 becomes 0. For example, 125 s gives 99:02:05 and then 0:02:05; minutes
    // and seconds never reach 99.
    if (seconds < 3600) {
      return DateUtils.formatElapsedTime(sb, seconds + 356400L).replace(String.format(Locale.getDefault(), "%d", Integer.valueOf(99)), String.format(Locale.getDefault(), "%d", Integer.valueOf(0)));
    } else {
      return DateUtils.formatElapsedTime(sb, seconds);
    }
  }

  public static String formatUtcDate(Context ctx, long ms) {
    Formatter fmt = new Formatter(new StringBuilder(50), LocaleHelper.getCurrentLocale());
    // The instant is both ends of the range and is rendered in the UTC zone, whatever the device
    // zone.
    return DateUtils.formatDateRange(ctx, fmt, ms, ms, DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_TIME, "UTC").toString();
  }

  public static long addDays(int days, long ms) {
    Calendar cal = getCalendarInstance();
    cal.setTimeInMillis(ms);
    truncateToDay(cal);
    // The time is cut to midnight first, so 0 days returns the start of ms's day.
    if (0 != days) {
      cal.add(Calendar.DAY_OF_YEAR, days);
    }
    return cal.getTimeInMillis();
  }

  public static long startOfDayRoundedUp(long ms) {
    Calendar cal = getCalendarInstance();
    cal.setTimeInMillis(ms);
    // Afternoon times move to the next day before truncation: 13:00 on 3 March gives midnight of 4
    // March, and 09:00 gives midnight of 3 March.
    if (Calendar.PM == cal.get(Calendar.AM_PM)) {
      cal.add(Calendar.DAY_OF_YEAR, 1);
    }
    truncateToDay(cal);
    return cal.getTimeInMillis();
  }

  public static long fromDayKey(long key) {
    Calendar cal = getCalendarInstance();
    // Inverts dayKey: key 1036288 + 365 gives year 2024 and day 366, which is then set to
    // midnight.
    int year = (int)(key / 512L);
    int day = (int)(key % 512L) + 1;
    cal.set(Calendar.YEAR, year);
    cal.set(Calendar.DAY_OF_YEAR, day);
    truncateToDay(cal);
    return cal.getTimeInMillis();
  }

  public static long dayKeyOf(long ms) {
    return dayKey(startOfDayRoundedUp(ms));
  }

  public static Counter newCounter() {
    return new Counter(0);
  }

  // Each set bit of mask selects the default value for the matching argument.
  public static androidx.compose.animation.core.SpringSpec createSpring(float ratio, float stiffness, Object threshold, int mask) {
    // Bit 1 gives ratio 1.0, bit 2 gives stiffness 1500, and bit 4 gives a null threshold.
    float resolvedRatio = (mask & 1) != 0 ? 1.0F : ratio;
    float resolvedStiffness = (mask & 2) != 0 ? 1500.0F : stiffness;
    Object resolvedThreshold = (mask & 4) != 0 ? null : threshold;
    return new androidx.compose.animation.core.SpringSpec(resolvedRatio, resolvedStiffness, resolvedThreshold);
  }

  public static final androidx.compose.animation.core.KeyframesSpec buildWith(kotlin.jvm.functions.Function1 action) {
    androidx.compose.animation.core.KeyframesSpec.KeyframesSpecConfig builder = new androidx.compose.animation.core.KeyframesSpec.KeyframesSpecConfig();
    action.invoke(builder);
    return new androidx.compose.animation.core.KeyframesSpec(builder);
  }

  public static androidx.compose.animation.core.InfiniteRepeatableSpec createKeyframes(androidx.compose.animation.core.DurationBasedAnimationSpec padding, int duration, int mask) {
    // Bit 2 replaces the given duration with 1.
    if (0 != (mask & 2)) {
      duration = 1;
    }
    // Compose's infiniteRepeatable(animation, repeatMode): duration is the unboxed RepeatMode (ordinal + 1; 1 = Restart).
    return ComposeBridge.infiniteRepeatable(padding, androidx.compose.animation.core.RepeatMode.values()[duration - 1]);
  }

  public static androidx.compose.animation.core.TweenSpec createTimed(int duration, int mask, androidx.compose.animation.core.Easing curve) {
    // Bit 2 sets the delay to 0 instead of 90; bit 4 selects TimingCurves.standard.
    int delay = (mask & 2) != 0 ? 0 : 90;
    androidx.compose.animation.core.Easing resolvedCurve = (mask & 4) != 0 ? androidx.compose.animation.core.EasingKt.getFastOutSlowInEasing() : curve;
    return new androidx.compose.animation.core.TweenSpec(duration, delay, resolvedCurve);
  }

  public static final void simpleLayout(Modifier modifier, BinaryInvoker content, androidx.compose.runtime.Composer composer, int changed) {
    composer = composer.startRestartGroup(-1854833411);
    // The caller's changed bits are merged with 4 when composer.hasChanged(modifier) is true, or
    // with 2 otherwise; shouldRun then chooses between running the body and skipping the group.
    int dirty = (composer.changed(modifier) ? 4 : 2) | changed;
    if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
      Object remembered = composer.rememberedValue();
      // The policy is stored in the slot on first composition and read back afterwards, so one
      // policy object is reused.
      if (remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
        remembered = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getTopStart(), false);
        composer.updateRememberedValue(remembered);
      }
      androidx.compose.ui.layout.MeasurePolicy policy = (androidx.compose.ui.layout.MeasurePolicy) remembered;
      int keyHash = composer.getCompoundKeyHash();
      androidx.compose.runtime.CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
      Modifier resolved = UiUtils.materializeModifier(composer, modifier);
      composer.startReusableNode();
      // A node is created while inserting and reused otherwise; policy, locals, key hash and
      // modifier are then set on it before content runs.
      if (composer.getInserting()) {
        composer.createNode(NodeFactories.layoutNode);
      } else {
        composer.useNode();
      }
      ChannelUtils.sendIfChanged(NodeSetters.SET_POLICY, composer, policy);
      ChannelUtils.sendIfChanged(NodeSetters.SET_LOCALS, composer, locals);
      Integer keyHashValue = keyHash;
      ChannelUtils.sendIfChanged(NodeSetters.SET_KEY_HASH, composer, keyHashValue);
      ChannelUtils.markUpdated(composer);
      ChannelUtils.sendIfChanged(NodeSetters.SET_MODIFIER, composer, resolved);
      content.invoke(composer, Integer.valueOf(6));
      composer.endNode();
    } else {
      composer.skipToGroupEnd();
    }
    androidx.compose.runtime.ScopeUpdateScope scope = composer.endRestartGroup();
    // A restart scope gets a LayoutRestart holding the same arguments, so the group can rerun on
    // its own.
    if (scope != null) {
      scope.updateScope(new RenderRetry(modifier, content, changed, (byte) 2));
    }
  }

  /** The start of the half hour that ms falls in: 10:29:59 gives 10:00, 10:30 gives 10:30. */
  public static long roundToHalfHour(long ms) {
    Calendar cal = getCalendarInstance();
    cal.setTimeInMillis(ms);
    cal.set(Calendar.MINUTE, cal.get(Calendar.MINUTE) < 30 ? 0 : 30);
    cal.set(Calendar.SECOND, 0);
    cal.set(Calendar.MILLISECOND, 0);
    return cal.getTimeInMillis();
  }

  public static long roundTo30Min(long ms) {
    Calendar cal = getCalendarInstance();
    cal.setTimeInMillis(ms);
    // Adds 30 minutes, zeroes seconds, then passes MILLISECOND 0 and MINUTE 0. With those fields
    // cleared, the result is the nearest whole hour, so 10:29 gives 10:00 and 10:30 gives 11:00.
    cal.add(Calendar.MINUTE, 30);
    cal.set(Calendar.SECOND, 0);
    return StringUtils3.setFieldsToMillis(cal, Calendar.MILLISECOND, 0, Calendar.MINUTE, 0);
  }

  public static String formatRange(Context ctx, long startMs, long endMs, boolean showDate) {
    String string;
    // A date is shown only when asked for and when start falls on another day than today, compared
    // by dayKey.
    if (showDate && dayKey(startMs) != dayKey(System.currentTimeMillis())) {
      string = DateUtils.formatDateRange(ctx, startMs, endMs, DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_SHOW_DATE);
    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
      string = DateUtils.formatDateTime(ctx, startMs, DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_TIME) + " - " + DateUtils.formatDateTime(ctx, endMs, DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_TIME);
    } else {
      Calendar cal1 = getCalendarInstance();
      cal1.setTimeInMillis(startMs);
      int year = cal1.get(Calendar.YEAR);
      int month = cal1.get(Calendar.MONTH);
      // Both instants move onto day 2 of the start's month and year, keeping their times of day,
      // so the range lies within one calendar day.
      cal1.set(Calendar.DAY_OF_MONTH, 2);
      long day2 = cal1.getTimeInMillis();
      cal1.setTimeInMillis(endMs);
      cal1.set(Calendar.YEAR, year);
      long endTime = StringUtils3.setFieldsToMillis(cal1, Calendar.MONTH, month, Calendar.DAY_OF_MONTH, 2);
      string = DateUtils.formatDateRange(ctx, day2, endTime, DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_TIME);
    }
    return string;
  }

  public static String formatHoursMinutes(long ms) {
    // Truncates to whole minutes with no hour cap: 5430000 ms is 90 min, giving "1:30"; Locale.US
    // keeps ASCII digits.
    long totalMinutes = ms / 60000L;
    Object[] args = new Object[2];
    args[0] = Long.valueOf(totalMinutes / 60L);
    args[1] = Long.valueOf(totalMinutes - 60L * (totalMinutes / 60L));
    return String.format(Locale.US, "%d:%02d", args);
  }

  public static String getShortWeekday(int weekdayIndex) {
    if (null == weekdayNames) {
      synchronized (DateUtil.class) {
        BaseApplication base = AppBase.getInstance();
        // There is no second null check here, and the array needs at least seven entries for the
        // clamp below.
        weekdayNames = base.getResources().getStringArray(R.array.fmt_weekday_array);
      }
    }
    int idx = weekdayIndex - 1;
    if (idx < 0 || idx >= 7) {
      idx = 0;
    }
    return weekdayNames[idx];
  }

  public static DateFormat getDateFormat() {
    if (null == dateFormat) {
      synchronized (DateUtil.class) {
        if (null == dateFormat) {
          Locale locale = LocaleHelper.getCurrentLocale();
          dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, locale);
        }
      }
    }
    return dateFormat;
  }

  public static String formatTimestamp(long ms) {
    synchronized (DateUtil.class) {
      if (null == isoFormat) {
        // One shared formatter with a fixed US-locale pattern, using a calendar that carries the
        // week-start preference.
        isoFormat = new java.text.SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS", Locale.US);
        isoFormat.setCalendar(getCalendar());
      }
      return isoFormat.format(ms);
    }
  }

  /** The calendar moved back to the start of its hour (ChartLoaderCallbacks' hourly buckets). */
  public static void truncateToHour(Calendar calendar) {
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
  }

  /** A duration in milliseconds as elapsed time, "MM:SS" or "H:MM:SS" (ComposeHelpers.summarizeTrace). */
  public static String formatMinutesSeconds(long millis) {
    return DateUtils.formatElapsedTime(millis / 1000L);
  }

  /** The fragment's view with the id, looked up when first read (TodayUsageCardFragment's card views). */
  public static ViewProperty bindView(androidx.fragment.app.Fragment fragment, int id) {
    return new ViewProperty(id);
  }
}
