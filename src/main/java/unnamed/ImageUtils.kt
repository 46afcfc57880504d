/*
 * Collects unrelated top-level helpers, compiled into one ImageUtils class for Java callers. They
 * cover system-property booleans, coordinate and count formatting, a reflective app-ops check, a
 * one-column content query, a per-view coroutine scope, chart count spans, remote-config startup
 * and channel emission. The only state they share is in the top-level vars: checkAppOp resolves
 * its reflected method once into checkOpResolved and checkOpNoThrowMethod, and getCachedMax fills
 * cachedMax on first use. The label helpers read fixed indexes of string arrays, so those arrays
 * must keep their order and length.
 */
@file:JvmName("ImageUtils")

package unnamed

import android.app.AppOpsManager
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.text.Spannable
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.TextView

import com.lorsaza.gphone.uninstaller.R
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import java.lang.reflect.Method
import java.util.Locale

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Set at the start of the first checkAppOp call, so later calls skip the reflective lookup even
 * when it found nothing.
 */
@JvmField
var checkOpResolved: Boolean = false

@JvmField
var pendingMillis: Long = -1L

@JvmField
var cachedMax: Int? = null

@JvmField
var savedMillis: Long = -1L

/**
 * Stays null when the hidden-API check is off or the method is absent; checkAppOp then returns
 * MODE_ERRORED.
 */
@JvmField
var checkOpNoThrowMethod: Method? = null

@JvmField
val EMPTY_ENTRY = CacheEntry(null, null, null)

@JvmField
val sharedCallback = CallbackGroup(14)

@JvmField
val sharedFunction = FunctionGroup(9)

fun getSystemPropertyBool(key: String, defaultValue: Boolean): Boolean {
  return try {
    val p = System.getProperties()
    // Properties.get returns a Boolean stored with put as it is, while getProperty returns only
    // String values and also consults the defaults table.
    val o = p.get(key) ?: p.getProperty(key)
    o.toBoolean(defaultValue)
  } catch (e: SecurityException) {
    // When the Properties table can't be read, System.getProperty is tried for the single key, and
    // a second SecurityException gives defaultValue.
    try {
      System.getProperty(key)?.toBoolean(defaultValue) ?: defaultValue
    } catch (e: SecurityException) {
      defaultValue
    }
  }
}

/**
 * With defaultValue true, any string except a case-insensitive "false" gives true, so "yes" gives
 * true. With false, only "true" gives true, so "yes" gives false. Null and other types give
 * defaultValue.
 */
fun Any?.toBoolean(defaultValue: Boolean): Boolean {
  return this?.let {
    if (it is String) {
      if (defaultValue) {
        !"false".contentEquals(it, true)
      } else {
        "true".contentEquals(it, true)
      }
    } else if (it is Boolean) {
      it
    } else {
      defaultValue
    }
  } ?: defaultValue
}

fun formatLatLng(latitude: Double, longitude: Double): String {
  return latitude.formatCoordinate(true) + ", " + longitude.formatCoordinate(false)
}

fun opModeToString(mode: Int): String {
  return when (mode) {
    AppOpsManager.MODE_ALLOWED -> "MODE_ALLOWED"
    AppOpsManager.MODE_IGNORED -> "MODE_IGNORED"
    AppOpsManager.MODE_ERRORED -> "MODE_ERRORED"
    AppOpsManager.MODE_DEFAULT -> "MODE_DEFAULT"
    else -> "UNKNOWN($mode)"
  }
}

/**
 * Returns null when there is no cursor, no row or a null value, or when the query throws. The
 * cursor is closed on every path.
 */
fun Context.queryStringColumn(uri: Uri, column: String): String? {
  var cursor: Cursor? = null
  try {
    cursor = contentResolver.query(uri, arrayOf(column), null, null, null)
    if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
      return cursor.getString(0)
    }
  } catch (e: Exception) {
  } finally {
    if (cursor != null) {
      try {
        cursor.close()
      } catch (e: Throwable) {}
    }
  }
  return null
}

fun doCompare(a: Long, b: Long): Int {
  return if (a < b) -1 else if (a == b) 0 else 1
}

/**
 * Returns MODE_IGNORED without the AppOps service. Otherwise it returns MODE_ERRORED when the
 * method is unresolved, the call throws or the call returns null.
 */
fun checkAppOp(context: Context, op: Int, uid: Int, packageName: String): Int {
  val service = context.getSystemService(Context.APP_OPS_SERVICE)
    as AppOpsManager? ?: return AppOpsManager.MODE_IGNORED

  if (!checkOpResolved) {
    checkOpResolved = true
    if (!HiddenApiChecker.isHiddenApiEnabled()) {
      checkOpNoThrowMethod = null
    } else {
      try {
        HiddenApiChecker.checkDarkApiAccess()
        AppOpsManager::class.java.getMethod(
          "checkOp",
          Int::class.java, Int::class.java, String::class.java
        )
      } catch (e: NoSuchMethodException) {
      }

      checkOpNoThrowMethod = try {
        HiddenApiChecker.checkDarkApiAccess()
        AppOpsManager::class.java.getMethod(
          "checkOpNoThrow", Int::class.java, Int::class.java, String::class.java
        )
      } catch (e: NoSuchMethodException) {
        null
      }
    }
  }

  val method = checkOpNoThrowMethod
  if (method != null) {
    try {
      val result = method.invoke(service, op, uid, packageName) as Int?
      if (result != null) {
        return result
      }
    } catch (e: Exception) {
    }
  }

  return AppOpsManager.MODE_ERRORED
}

/**
 * The bl_view_scope tag caches the scope, so repeated calls on one view share it. A new scope runs
 * on a SupervisorJob, where a failing child doesn't cancel its siblings.
 */
fun View.getViewScope(): ContextProvider {
  val vs = getTag(R.id.bl_view_scope)
  if (vs != null && vs is ContextProvider) {
    return vs
  }

  val scope = object : CloseableViewScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main.immediate
  }
  setTag(R.id.bl_view_scope, scope)

  addOnAttachStateChangeListener(AttachStateListener(this, scope, 4))

  return scope
}

/**
 * Rounds the magnitude up and restores the sign. For example, 7 with multiple 5 gives (7+4)/5*5 =
 * 10, and -7 gives -10. Exact multiples don't change, and the multiple must be positive.
 */
fun Long.roundUpToMultiple(multiple: Long): Long {
  if (this == 0L) {
    return 0
  }

  val v = if (this < 0) {
    -this
  } else {
    this
  }

  val ret = (v + multiple - 1) / multiple * multiple

  return if (this < 0) {
    -ret
  } else {
    ret
  }
}

/**
 * The opts 7, 15, 31, 92 and 183 take entries 5 to 9. Any other opt gets the same label as 7, so
 * the array needs at least ten entries.
 */
fun Context.getUsageDurationLabel(opt: Int): String {
  val opts = resources.getStringArray(R.array.app_list_usage_duration_opts)
  return when (opt) {
    7 -> opts[5]
    15 -> opts[6]
    31 -> opts[7]
    92 -> opts[8]
    183 -> opts[9]
    else -> opts[5]
  }
}

/**
 * -33.5 as a latitude gives "-33.500000°", with the decimal separator from the default locale.
 * Latitudes outside ±90 and longitudes outside ±180 give "NV".
 */
fun Double.formatCoordinate(isLatitude: Boolean): String {
  val valid = if (isLatitude) {
    !(this < -90 || this > 90)
  } else {
    !(this < -180 || this > 180)
  }

  if (!valid) {
    return "NV"
  }

  var absValue = this
  val sign: String

  if (absValue < 0) {
    sign = "-"
    absValue = -absValue
  } else {
    sign = ""
  }

  return String.format(Locale.getDefault(), "%s%.6f°", sign, absValue)
}

/**
 * Pie charts keep the style's family, text style and colours but set the size to 54% of the
 * TextView's size, rounded. For example, 40 px gives (int)(21.6 + 0.5) = 22.
 */
fun createCircleCountSpan(
  ctx: Context,
  tv: TextView,
  isBarChart: Boolean,
  isSub: Boolean
): TextAppearanceSpan {
  return if (isBarChart) {
    TextAppearanceSpan(
      ctx,
      if (isSub) {
        R.style.BarChartCircleCount_Sub
      } else {
        R.style.BarChartCircleCount_Small_Sub
      }
    )
  } else {
    val span = TextAppearanceSpan(
      ctx, if (isSub) {
        R.style.PieChartCircleCount_Sub
      } else {
        R.style.PieChartCircleCount_Small_Sub
      }
    )
    TextAppearanceSpan(
      span.family,
      span.textStyle,
      (tv.textSize * .54f + .5f).toInt(),
      span.textColor,
      span.linkTextColor
    )
  }
}

/**
 * Works in place, so tv.text must already be a Spannable. Text with no digit is left untouched.
 */
fun applyCircleCountSpans(tv: TextView, isBarChart: Boolean, isSub: Boolean) {
  var text = tv.text as Spannable
  var numStart = -1

  for (i in 0 until text.length) {
    if (Character.isDigit(text[i])) {
      numStart = i
      break
    }
  }

  if (numStart < 0) {
    return
  }

  val ctx = tv.context
  var index = -1

  for (i in 0 until text.length) {
    if (text[i] == '#') {
      index = i
      break
    }
  }

  var lineBreak = -1

  if (index < 0) {
    for (i in 0 until text.length) {
      if (text[i] == '\n') {
        lineBreak = i
        break
      }
    }
  }

  var tailStart = 0

  // skipped only for multi-line text without '#': styles the word after the leading digits
  if (index >= 0 || lineBreak < 0) {
    var digitsEnd = -1

    for (i in 0 until text.length) {
      if (!Character.isDigit(text[i])) {
        digitsEnd = i
        break
      }
    }

    if (digitsEnd > 0) {
      var spaceIndex = -1

      for (i in digitsEnd until text.length) {
        if (Character.isSpaceChar(text[i])) {
          spaceIndex = i
          break
        }
      }

      // Needs at least one character between the leading digits and the next space. "12abc def"
      // styles "abc" and moves tailStart to 6, while "12 apps" styles nothing here.
      if (spaceIndex > digitsEnd) {
        text.setSpan(
          createCircleCountSpan(ctx, tv, isBarChart, isSub),
          digitsEnd,
          spaceIndex,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tailStart = spaceIndex + 1
      }
    }
  }

  // Styles from the first non-digit at or after tailStart to the end. "12 apps" styles " apps" and
  // "12abc def" styles "def". "#5 apps" gets no span, because restStart 0 fails the check.
  var restStart = -1

  for (i in tailStart until text.length) {
    if (!Character.isDigit(text[i])) {
      restStart = i
      break
    }
  }

  if (restStart > 0) {
    text.setSpan(
      createCircleCountSpan(ctx, tv, isBarChart, isSub),
      restStart,
      text.length,
      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
  }
}

fun getCheckyLogOpt(context: Context): String {
  return context.resources.getStringArray(R.array.checky_log_view_opts)[2]
}

/**
 * With no FirebaseRemoteConfig, the holder is returned without setting ready, so a later call
 * tries again.
 */
fun initRemoteConfig(): RemoteConfigHolder {
  val options = RemoteConfigHolder.holder
  if (options.ready) {
    return options
  }

  val config = options.config as FirebaseRemoteConfig? ?: return options

  try {
    // Loads the stored (fetched, activated, default) configs.
    config.ensureInitialized()
    // "udrc": the user turned remote config off (see the data-collection toggle).
    val bg = PrefsContentProvider.obtainSecureStorage(CoroutineUtils.getAppContext(), "_RemoteConfig")
      .getBooleanValue("udrc", false)

    // Checked again after ensureInitialized(). Once initialized, the fetched values are applied
    // unless "udrc" is set.
    if (options.ready) {
      // Reached when ready was already true after ensureInitialized. Without "udrc" the code falls
      // through to activate() below, with no fetch.
      if (bg) {
        return options
      }
    } else {
      // Marked before the calls, so a throw below still leaves options initialized, and the error
      // is only logged. The last fetched values are applied, and new ones are fetched for the
      // next start unless "udrc" is set.
      options.ready = true
      config.activate()

      if (bg) {
        return options
      }

      config.fetch()
      return options
    }

    // FirebaseRemoteConfig.activate(), whose body (the fetched and activated caches joined with
    // Tasks.whenAllComplete) was inlined here.
    config.activate()
  } catch (e: Throwable) {
    // Any failure is reported under "InitAndFetch", and the holder is still returned.
    PlaceUtils.reportError("InitAndFetch", e)
  }

  return options
}

/**
 * A copy of kotlinx's emitAll(channel) (consume: the channel is cancelled when done or on failure)
 * and of receiveAsFlow's collection (not consumed): the public API does exactly that.
 */
suspend fun <T> FlowCollector<T>.emitAllFromChannel(channel: ReceiveChannel<T>, consume: Boolean) {
  // Throws before the channel is read, so the channel isn't cancelled in this case.
  if (this is FailedCollector) {
    throw exception
  }

  var cause: Throwable? = null
  try {
    for (element in channel) {
      emit(element)
    }
  } catch (e: Throwable) {
    cause = e
    throw e
  } finally {
    // After normal completion the cancel has no cause. A CancellationException is passed on as it
    // is, and any other failure becomes the cause of a new one.
    if (consume) {
      channel.cancel(
        cause as? CancellationException
          ?: cause?.let { CancellationException("Channel was consumed, consumer had failed", it) }
      )
    }
  }
}

/**
 * Lower-cases the string in the default locale. For German locales only, it upper-cases the first
 * character again.
 */
fun getCheckyTimesLabel(context: Context): String {
  val locale = Locale.getDefault()
  val s = context.getString(R.string.checky_times).lowercase(locale)
  if (!locale.language.startsWith("de")) {
    return s
  }
  return s.replaceFirstChar { if (it.isLowerCase()) it.titlecase(locale) else it.toString() }
}

fun formatCountTag(number: Int): String {
  return "#" + String.format(Locale.getDefault(), "%d", number)
}

/**
 * A lazy value made by the initializer, with the thread-safety mode numbered 1 (synchronized),
 * 2 (publication) or 3 (none).
 */
fun createStrategy(type: Int, initializer: Function0<Any?>): ValueLazy {
  val modes = LazyThreadSafetyMode.values()
  // values() is ordered SYNCHRONIZED, PUBLICATION, NONE. The index is clamped, so a type of 0 or
  // less selects SYNCHRONIZED and a type of 4 or more selects NONE.
  return ValueLazy(lazy(modes[(type - 1).coerceIn(0, modes.size - 1)], initializer))
}

fun lazy(type: Int, initializer: Function0<Any?>): Lazy<Any?> = createStrategy(type, initializer)

fun compareLongs(a: Long, b: Long): Int = doCompare(a, b)

fun formatHashNumber(number: Int): String = formatCountTag(number)

fun styleText(tv: TextView, isBarChart: Boolean, isSub: Boolean) = applyCircleCountSpans(tv, isBarChart, isSub)

fun styleTextView(tv: TextView, isBarChart: Boolean, isSub: Boolean) = applyCircleCountSpans(tv, isBarChart, isSub)

/**
 * Note the order: firstPageTitle, secondPageTitle and thirdPageTitle read entries 0, 2 and 1.
 */
fun firstPageTitle(context: Context): String = context.resources.getStringArray(R.array.usage_log_view_opts)[0]

// The notification log's pages 1 and 2 (TabPagerAdapter2 case 6): the timeline, then the apps.
fun secondPageTitle(context: Context): String = context.resources.getStringArray(R.array.usage_log_view_opts)[2]

fun thirdPageTitle(context: Context): String = context.resources.getStringArray(R.array.usage_log_view_opts)[1]

fun getCategoryLogOpt(context: Context): String = context.resources.getStringArray(R.array.checky_log_view_opts)[0]

fun getUsageLogOpt(context: Context): String {
  return context.resources.getStringArray(R.array.usage_log_view_opts)[1]
}

fun Context.formatAppsCount(count: Int): String {
  val locale = Locale.getDefault()
  return String.format(
    locale, "%d %s",
    count, getString(R.string.apps).lowercase(locale)
  )
}

/**
 * Locks on the file's class. Later calls return whatever cachedMax holds, including values that
 * other code assigns to the public field.
 */
@Synchronized
fun getCachedMax(): Int {
  if (cachedMax == null) {
    cachedMax = Int.MAX_VALUE
  }
  return cachedMax!!
}

fun getCheckyLogOpt1(context: Context): String {
  return context.resources.getStringArray(R.array.checky_log_view_opts)[1]
}
