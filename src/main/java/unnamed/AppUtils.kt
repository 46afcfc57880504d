/*
 * Gathers small, unrelated helpers: numeric clamping and rounding, array search and joining, range
 * builders, a cookie-style date parser, a view visibility check, theme style selection, reading a
 * reporting config from JSON and a duration label formatter. The date parser walks the string
 * token by token with skipDelimiters. It tries four token patterns in a fixed order and fills each
 * date field once. Theme selection reads two PrefWnd preferences and picks a style family from the
 * runtime type of the Context.
 */
package unnamed

import dramerex.de1
import dramerex.pn2

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.view.View

import com.lorsaza.gphone.uninstaller.R
import com.lorsaza.gphone.uninstaller.high.MyToastSrvc
import com.lorsaza.gphone.uninstaller.widget41.FindApps.FindAppsWnd
import com.lorsaza.gphone.uninstaller.wnd.OpenAppWnd
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd
import com.google.gson.JsonObject

import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlin.ranges.LongRange
import com.lorsaza.gphone.uninstaller.high.ui.HighUsageRemindWnd

val NO_OWNER_MARKER = ClosedMarker("NO_OWNER")
val sizedBuffer = SizedBuffer(15)
val pool = SizedPool(10)

/**
 * Rounds halves away from zero by shifting 0.5 toward the sign and letting toInt truncate toward
 * zero: 2.5 becomes 3.0 then 3, -2.5 becomes -3.0 then -3, and 2.4 becomes 2.9 then 2. Values past
 * the Int range clamp to Int.MIN_VALUE or Int.MAX_VALUE, and NaN gives 0, as Kotlin's Double.toInt
 * does.
 */
fun Double.roundHalfAwayFromZero(): Int {
    if (this >= 0) return (this + 0.5).toInt()
    return (this - 0.5).toInt()
}

/**
 * Runs action with the receiver scope and cause, and returns normally when action does, even if
 * cause is non-null. When action throws, cause is attached as suppressed unless it is the same
 * object, since addSuppressed on itself would throw. The new throwable is then rethrown.
 */
suspend fun CoroutineScope.invokeWithError(
    action: suspend (CoroutineScope, Throwable?) -> Unit,
    cause: Throwable?
) {
    try {
        action.invoke(this, cause)
    } catch (e: Throwable) {
        if (cause != null && cause !== e) {
            e.addSuppressed(cause)
        }
        throw e
    }
}

@Suppress("NOTHING_TO_INLINE")
inline fun Int.coerceInRangeInt(max: Int): Int {
    if (max >= 0) return coerceIn(0, max)
    throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $max is less than minimum 0.")
}

/**
 * Linear scan that returns on the first equal value; an empty array returns false.
 */
fun IntArray.containsInt(element: Int): Boolean {
    if (isNotEmpty()) {
        for (value in this) if (value == element) return true
    }
    return false
}

/**
 * Compares element with each entry by equals, so nulls and non-String entries never match; a null
 * or empty array returns false.
 */
fun containsString(element: String, array: Array<Any?>?): Boolean {
    if (!array.isNullOrEmpty()) {
        for (value in array) if (element == value) return true
    }
    return false
}

/**
 * Inclusive clamp: with bounds 0 and 100, -5 gives 0, 150 gives 100 and 42 stays 42. Equal bounds
 * are allowed; a minimum above maximum throws.
 */
fun Long.coerceInLong(minimum: Long, maximum: Long): Long {
    if (minimum > maximum) {
        throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximum is less than minimum $minimum.")
    }
    if (this < minimum) return minimum
    if (this > maximum) return maximum
    return this
}

/**
 * Returns a tag for the first reason, in this order, that the view itself is not shown, or null
 * when it is attached, VISIBLE and has nonzero alpha. Only the view's own flags are read, so a
 * hidden parent or a tiny nonzero alpha still gives null, and a detached GONE view reports
 * notAttached.
 */
fun View.viewStateIssue(): String? = when {
    !isAttachedToWindow -> "notAttached"
    visibility == View.GONE -> "viewGone"
    visibility == View.INVISIBLE -> "viewInvisible"
    visibility != View.VISIBLE -> "viewNotVisible"
    alpha == 0f -> "viewAlphaZero"
    else -> null
}

// Cookie date tokens (time, day of month, month name, year), as in RFC 6265 date parsing.
private val dateTimePattern = java.util.regex.Pattern.compile("(\\d{1,2}):(\\d{1,2}):(\\d{1,2})[^\\d]*")
private val dayPattern = java.util.regex.Pattern.compile("(\\d{1,2})[^\\d]*")
/**
 * Matches any word that starts with a three-letter month abbreviation, in any case, so "November"
 * matches with group 1 "Nov".
 */
private val monthPattern = java.util.regex.Pattern.compile("(?i)(jan|feb|mar|apr|may|jun|jul|aug|sep|oct|nov|dec).*")
/**
 * Two-digit years are widened after the loop.
 */
private val yearPattern = java.util.regex.Pattern.compile("(\\d{2,4})[^\\d]*")

/**
 * Parses a date from str up to the receiver, which is the exclusive end index, and returns UTC
 * milliseconds. Each token must match a pattern whole, and each field takes only its first
 * matching token. For "Sun, 06 Nov 1994 08:49:37 GMT", "Sun" and "GMT" match nothing, "06" sets
 * day 6, "Nov" month 11, "1994" year 1994 and "08:49:37" the time, giving 784111777000. Missing or
 * out-of-range fields throw IllegalArgumentException.
 */
fun Int.parseDateToMillis(str: String): Long {
    var leftLimit = skipDelimiters(str, startIndex = 0, limit = this, delimiterChars = false)
    val matcher = dateTimePattern.matcher(str)

    // -1 marks a field not yet found; every check after the loop rejects -1.
    var hour: Int = -1
    var minute: Int = -1
    var second: Int = -1
    var day: Int = -1
    var month: Int = -1
    var year: Int = -1

    while (leftLimit < this) {
        // The token runs up to the next delimiter; ':' is not a delimiter, so "08:49:37" stays one
        // token. Starting at leftLimit + 1 is fine because leftLimit already holds a date
        // character.
        val tokenEnd = skipDelimiters(str, startIndex = leftLimit + 1, limit = this, delimiterChars = true)
        // The region bounds make matches() test exactly the current token.
        matcher.region(leftLimit, tokenEnd)
        // Time is tried first so that a time token is never taken as a day; minute and second are
        // only ever set together with hour.
        if (hour == -1 && matcher.usePattern(dateTimePattern).matches()) {
            hour = Integer.parseInt(matcher.group(1))
            minute = Integer.parseInt(matcher.group(2))
            second = Integer.parseInt(matcher.group(3))
        } else if (day == -1 && matcher.usePattern(dayPattern).matches()) {
            day = Integer.parseInt(matcher.group(1))
        } else if (month == -1 && matcher.usePattern(monthPattern).matches()) {
            val monthName = matcher.group(1).lowercase(Locale.US)
            // month number from the name's position in the month pattern text
            month = monthPattern.pattern().indexOf(monthName) / 4
        } else if (year == -1 && matcher.usePattern(yearPattern).matches()) {
            year = Integer.parseInt(matcher.group(1))
        }

        // Skips the delimiter at tokenEnd and any after it; with no token left this returns the
        // receiver and the loop ends.
        leftLimit = skipDelimiters(str, startIndex = tokenEnd + 1, limit = this, delimiterChars = false)
    }

    // 70 to 99 become 1970 to 1999, and 0 to 69 become 2000 to 2069; longer years stay as parsed.
    val year0 = when (year) {
        in 70..99 -> year + 1900
        in 0..69 -> year + 2000
        else -> year
    }

    // Years below 1601, including an unset year of -1, throw IllegalArgumentException.
    require(year0 >= 1601)

    require(month != -1)

    // Only 1..31 is checked here; a day the month lacks is caught by the non-lenient calendar.
    require(day in 1..31)

    require(hour in 0..23)

    require(minute in 0..59)

    require(second in 0..59)

    val calendar = GregorianCalendar(java.util.TimeZone.getTimeZone("GMT"))
    // Non-lenient mode makes timeInMillis throw IllegalArgumentException for dates such as 31 Apr
    // instead of rolling them into the next month.
    calendar.isLenient = false
    calendar[Calendar.YEAR] = year0
    // Calendar months are zero-based, so parsed month 11 is stored as 10.
    calendar[Calendar.MONTH] = month - 1
    calendar[Calendar.DAY_OF_MONTH] = day
    calendar[Calendar.HOUR_OF_DAY] = hour
    calendar[Calendar.MINUTE] = minute
    calendar[Calendar.SECOND] = second
    // The calendar starts at the current time, so without this the result would keep its
    // milliseconds.
    calendar[Calendar.MILLISECOND] = 0
    return calendar.timeInMillis
}

/**
 * Returns the first index in [startIndex, limit) holding a delimiter when [delimiterChars]
 * is true, or a date character when it is false; returns [limit] if there is none.
 */
fun skipDelimiters(dateString: String, startIndex: Int, limit: Int, delimiterChars: Boolean): Int {
    var leftLimit = startIndex
    while (leftLimit < limit) {
        val c = dateString[leftLimit++]
        // Date characters are digits, ASCII letters, ':', control characters other than tab, and
        // anything from DEL up; space, comma, tab, '-' and '/' are delimiters.
        if (c < ' ' && c != '\t' || c >= '\u007f' || c <= '9' && '0' <= c || c <= 'z' && 'a' <= c || c <= 'Z' && 'A' <= c || c == ':') {
            if (!delimiterChars) {
                // The loop has already advanced past c, so stepping back returns the index of c
                // itself.
                leftLimit--
                break
            }
        } else if (delimiterChars) {
            leftLimit--
            break
        }
    }
    // Gives limit when the scan finds no stop, and startIndex when startIndex is already at or
    // past limit.
    return leftLimit
}

/**
 * Clamps into first..last inclusive, so 50 with 0..10 gives 10; an empty range such as 5..3 throws
 * with the range in the message.
 */
fun Long.coerceInLongRange(range: LongRange): Long {
    if (range.isEmpty()) {
        throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
    }
    if (this < range.first) return range.first
    return if (this > range.last) range.last else this
}

/**
 * A NaN receiver comes back unchanged, because both comparisons are false.
 */
fun Double.coerceInDouble(minimum: Double, maximum: Double): Double {
    if (minimum > maximum) {
        throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximum is less than minimum $minimum.")
    }
    if (this < minimum) return minimum
    if (this > maximum) return maximum
    return this
}

/**
 * Keeps the receiver's first, last and direction and changes only the step size: 10 downTo 1 with
 * step 3 gives 10, 7, 4, 1, and 1..10 with step 4 gives 1, 5, 9.
 */
fun IntProgression.intProgressionWithStep(step: Int): IntProgression {
    require(step > 0) { "Step must be positive, was: $step." }
    return IntProgression.fromClosedRange(first, last, if (this.step > 0) step else -step)
}

/**
 * Builds a half-open range, so 3 emptyOrRange 6 is 3..5. At Int.MIN_VALUE, to - 1 would wrap to
 * Int.MAX_VALUE, so the empty range is returned instead.
 */
infix fun Int.emptyOrRange(to: Int): IntRange {
    if (to <= Int.MIN_VALUE) {
        return IntRange.EMPTY
    }
    return IntRange(this, to - 1)
}

/**
 * Clamps into 0..maximum; a negative maximum throws, and NaN comes back unchanged.
 */
fun Float.coerceInFloat(maximum: Float): Float {
    if (0f > maximum) {
        throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximum is less than minimum 0.0.")
    }
    if (this < 0f) return 0f
    if (this > maximum) return maximum
    return this
}

/**
 * Theme values 2 and 3 follow the system, 1 is dark and any other value is light. With isNight
 * false, a system-following theme gets the DayNight style. With isNight true, it is resolved from
 * the configuration's night mode to Dark or Light. sysColors picks the _Sys variant in every
 * family.
 */
fun Context.appThemeRes(isNight: Boolean): Int {
    val sysColors = PrefWnd.isSysColorsEnabled()
    val theme = PrefWnd.getAppTheme()
    val followSystem = theme == 2 || theme == 3
    val dayNight: Boolean
    val dark: Boolean
    if (isNight) {
        // resolve the system setting to a fixed light or dark theme
        dayNight = false
        dark = if (followSystem) {
            (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        } else {
            theme == 1
        }
    } else {
        dayNight = followSystem
        dark = !followSystem && theme == 1
    }
    // The first matching branch wins, so for a Context of more than one listed type the order
    // decides. Unlisted types get the generic MyWnd styles.
    return when (this) {
        is Application -> {
            if (dayNight) {
                if (sysColors) {
                    R.style.Theme_M3_MyApp_DayNight_Sys
                } else {
                    R.style.Theme_M3_MyApp_DayNight
                }
            } else {
                if (dark) {
                    if (sysColors) {
                        R.style.Theme_M3_MyApp_Dark_Sys
                    } else {
                        R.style.Theme_M3_MyApp_Dark
                    }
                } else {
                    if (sysColors) {
                        R.style.Theme_M3_MyApp_Light_Sys
                    } else {
                        R.style.Theme_M3_MyApp_Light
                    }
                }
            }
        }
        is WallpaperWnd -> {
            if (dayNight) {
                if (sysColors) {
                    R.style.Theme_M3_MyWnd_DayNight_Wallpaper_Sys
                } else {
                    R.style.Theme_M3_MyWnd_DayNight_Wallpaper
                }
            } else {
                if (dark) {
                    if (sysColors) {
                        R.style.Theme_M3_MyWnd_Dark_Wallpaper_Sys
                    } else {
                        R.style.Theme_M3_MyWnd_Dark_Wallpaper
                    }
                } else {
                    if (sysColors) {
                        R.style.Theme_M3_MyWnd_Light_Wallpaper_Sys
                    } else {
                        R.style.Theme_M3_MyWnd_Light_Wallpaper
                    }
                }
            }
        }
        is HighUsageRemindWnd, is MyToastSrvc -> {
            // These two types always get the red dialog style, whatever dayNight and dark are.
            if (sysColors) {
                R.style.Theme_M3_MyDlgWnd_Red_Sys
            } else {
                R.style.Theme_M3_MyDlgWnd_Red
            }
        }
        is MainWndBase -> {
            if (dayNight) {
                if (sysColors) {
                    R.style.Theme_M3_MainWnd_DayNight_Sys
                } else {
                    R.style.Theme_M3_MainWnd_DayNight
                }
            } else {
                if (dark) {
                    if (sysColors) {
                        R.style.Theme_M3_MainWnd_Dark_Sys
                    } else {
                        R.style.Theme_M3_MainWnd_Dark
                    }
                } else {
                    if (sysColors) {
                        R.style.Theme_M3_MainWnd_Light_Sys
                    } else {
                        R.style.Theme_M3_MainWnd_Light
                    }
                }
            }
        }
        is FindAppsWnd -> {
            if (dayNight) {
                if (sysColors) {
                    R.style.Theme_M3_FindAppsWnd_DayNight_Sys
                } else {
                    R.style.Theme_M3_FindAppsWnd_DayNight
                }
            } else {
                if (dark) {
                    if (sysColors) {
                        R.style.Theme_M3_FindAppsWnd_Dark_Sys
                    } else {
                        R.style.Theme_M3_FindAppsWnd_Dark
                    }
                } else {
                    if (sysColors) {
                        R.style.Theme_M3_FindAppsWnd_Light_Sys
                    } else {
                        R.style.Theme_M3_FindAppsWnd_Light
                    }
                }
            }
        }
        is PrefWnd -> {
            if (dayNight) {
                if (sysColors) {
                    R.style.Theme_M3_MyPrefWnd_DayNight_Sys
                } else {
                    R.style.Theme_M3_MyPrefWnd_DayNight
                }
            } else {
                if (dark) {
                    if (sysColors) {
                        R.style.Theme_M3_MyPrefWnd_Dark_Sys
                    } else {
                        R.style.Theme_M3_MyPrefWnd_Dark
                    }
                } else {
                    if (sysColors) {
                        R.style.Theme_M3_MyPrefWnd_Light_Sys
                    } else {
                        R.style.Theme_M3_MyPrefWnd_Light
                    }
                }
            }
        }
        is OpenAppWnd -> {
            if (dayNight) {
                if (sysColors) {
                    R.style.Theme_M3_OpenAppWnd_DayNight_Sys
                } else {
                    R.style.Theme_M3_OpenAppWnd_DayNight
                }
            } else {
                if (dark) {
                    if (sysColors) {
                        R.style.Theme_M3_OpenAppWnd_Dark_Sys
                    } else {
                        R.style.Theme_M3_OpenAppWnd_Dark
                    }
                } else {
                    if (sysColors) {
                        R.style.Theme_M3_OpenAppWnd_Light_Sys
                    } else {
                        R.style.Theme_M3_OpenAppWnd_Light
                    }
                }
            }
        }
        is TransparentHost, is HostLifecycle -> {
            if (dayNight) {
                if (sysColors) {
                    R.style.Theme_M3_TransparentWnd_DayNight_Sys
                } else {
                    R.style.Theme_M3_TransparentWnd_DayNight
                }
            } else {
                if (dark) {
                    if (sysColors) {
                        R.style.Theme_M3_TransparentWnd_Dark_Sys
                    } else {
                        R.style.Theme_M3_TransparentWnd_Dark
                    }
                } else {
                    if (sysColors) {
                        R.style.Theme_M3_TransparentWnd_Light_Sys
                    } else {
                        R.style.Theme_M3_TransparentWnd_Light
                    }
                }
            }
        }
        else -> {
            if (dayNight) {
                if (sysColors) {
                    R.style.Theme_M3_MyWnd_DayNight_Sys
                } else {
                    R.style.Theme_M3_MyWnd_DayNight
                }
            } else {
                if (dark) {
                    if (sysColors) {
                        R.style.Theme_M3_MyWnd_Dark_Sys
                    } else {
                        R.style.Theme_M3_MyWnd_Dark
                    }
                } else {
                    if (sysColors) {
                        R.style.Theme_M3_MyWnd_Light_Sys
                    } else {
                        R.style.Theme_M3_MyWnd_Light
                    }
                }
            }
        }
    }
}

/**
 * Reads click_string, report_url, non_malicious_reporting_enabled, protection_enabled and
 * allowed_headers into the five pn2 constructor arguments. Any Exception on the way makes the
 * function return the no-argument pn2() instead.
 */
fun JsonObject.parseReportingConfig(): pn2 {
    return try {
        val clickString = de1.a(this, "click_string", "")
        val reportUrl = de1.a(this, "report_url", "")
        val reportWarnings = de1.a(this, "non_malicious_reporting_enabled", false)
        val reportErrors = de1.a(this, "protection_enabled", false)
        val whitelistedHeadersJson = de1.e(this, "allowed_headers")
        val whitelistedHeaders = mutableListOf<String>()

        // Only primitive entries are kept, as strings; objects, arrays and JSON nulls are skipped,
        // and a null list leaves the headers empty.
        whitelistedHeadersJson?.forEach { headerElement ->
            (if (headerElement.isJsonPrimitive) headerElement.asString else null)?.let { whitelistedHeaders.add(it) }
        }
        pn2(clickString, reportUrl, reportWarnings, reportErrors, whitelistedHeaders)
    } catch (e: Exception) {
        // Adds the message, or the class name when the message is null, to the errors of
        // e.toError(). The catch then yields null, so the elvis below supplies pn2().
        e.toError().errors.add(e.message ?: e.javaClass.name)
        null
    }
        ?: pn2()
}

/**
 * Accepts 1 and up; zero or a negative value throws IllegalArgumentException.
 */
fun Int.requireParallelism() {
    require(this >= 1) { "Expected positive parallelism level, but got $this" }
}

/**
 * Tick 1 formats remainMs with formatMinutesSeconds. Tick 2 ignores remainMs and gives "#"
 * followed by format, for example "#7". Any other tick joins the first two lines of
 * formatDurationText with a space.
 */
fun ContextWrapper.formatDurationLabel(tick: Int, remainMs: Long, format: Int): String {
    return when (tick) {
        1 -> DateSizeUtils.formatMinutesSeconds(remainMs)
        2 -> "#$format"
        else -> {
            // The text needs at least one newline, or lines[1] throws IndexOutOfBoundsException;
            // lines after the second are dropped.
            val lines = DateSizeUtils.formatDurationText(this, remainMs, 3, Int.MAX_VALUE).split("\n")
            lines[0] + " " + lines[1]
        }
    }
}

/**
 * A null side returns the other array itself, not a copy, and two nulls give null. Otherwise a new
 * array holds the receiver's elements followed by other's.
 */
fun <T> Array<T>?.concatArrays(other: Array<T>?): Array<T>? {
    if (this == null) return other
    if (other == null) return this
    // the result takes the component type of the first array
    @Suppress("UNCHECKED_CAST")
    val result = java.lang.reflect.Array.newInstance(this.javaClass.componentType, this.size + other.size) as Array<T>
    System.arraycopy(this, 0, result, 0, this.size)
    // If other holds elements the receiver's component type cannot store, arraycopy throws
    // ArrayStoreException.
    System.arraycopy(other, 0, result, this.size, other.size)
    return result
}
