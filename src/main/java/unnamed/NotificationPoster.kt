/*
 * Builds and posts the app's ongoing status notifications (today's usage, one app's usage,
 * most-used-app shortcuts and a background job), and holds the packed-color arithmetic used for
 * color longs. The update entry points decide whether to post or cancel under fixed notification
 * ids. They then call a builder that renders HTML-styled text, progress bars and RemoteViews, and
 * hand the result to postNotification. The top-app path is debounced on the main handler through
 * the shared refreshTask. The color helpers share one 64-bit layout: sRGB colors keep their ARGB
 * int in the upper 32 bits, and other spaces hold three half-float channels, a 10-bit alpha and a
 * 6-bit color space id.
 */
package unnamed

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Icon
import android.media.AudioAttributes
import android.net.Uri
import android.text.Html
import android.text.Spanned
import android.view.View
import android.widget.RemoteViews

import com.lorsaza.gphone.uninstaller.bg.BgSrvc
import com.lorsaza.gphone.uninstaller.mua.MUAppObj
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd
import com.lorsaza.gphone.uninstaller.wnd.LicWnd
import com.lorsaza.gphone.uninstaller.wnd.OpenAppWnd

import java.util.Collections

import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.colorspace.ColorSpace as ColorSpaceModel
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.core.app.NotificationCompat
import com.lorsaza.gphone.uninstaller.pref.MultiProcessPreferencesManager

import kotlin.reflect.typeOf

/**
 * One shared instance: updateTopAppUsageReminder reposts this same object, which is what lets
 * removeCallbacks drop an earlier pending post.
 */
val refreshTask = Runnable { DeferredTask.THREAD_POOL.execute(::showTopAppUsageOfToday) }

/**
 * Composites val over background with the source-over rule on unpremultiplied components and
 * returns the result in the background's color space. For half-transparent red over opaque blue,
 * alpha = 1*0.5 + 0.5 = 1, red = (0*1*0.5 + 1*0.5)/1 = 0.5 and blue = (1*1*0.5 + 0*0.5)/1 = 0.5.
 */
fun blendColors(`val`: Long, background: Long): Long {
    // Move both colors in the same color space.
    val foreground: Long = convertColor(`val`, ComposeColor(background.toULong()).colorSpace)

    val backgroundAlpha = ComposeColor(background.toULong()).alpha
    val foregroundAlpha = ComposeColor(foreground.toULong()).alpha
    // Share of the background that still shows through the foreground.
    val inverseAlpha = 1.0f - foregroundAlpha

    // Combined coverage; it is zero only when both inputs are fully transparent.
    val alpha = backgroundAlpha * inverseAlpha + foregroundAlpha

    // Each channel is the alpha-weighted mix divided back by the combined alpha; a zero alpha
    // yields 0 instead of dividing by zero.
    val red = if (alpha == 0.0f) 0.0f else
        (ComposeColor(background.toULong()).red * backgroundAlpha * inverseAlpha +
                ComposeColor(foreground.toULong()).red * foregroundAlpha) / alpha

    val green = if (alpha == 0.0f) 0.0f else
        (ComposeColor(background.toULong()).green * backgroundAlpha * inverseAlpha +
                ComposeColor(foreground.toULong()).green * foregroundAlpha) / alpha

    val blue = if (alpha == 0.0f) 0.0f else
        (ComposeColor(background.toULong()).blue * backgroundAlpha * inverseAlpha +
                ComposeColor(foreground.toULong()).blue * foregroundAlpha) / alpha

    return packArgbLong(
        red,
        green,
        blue,
        alpha,
        ComposeColor(background.toULong()).colorSpace
    )
}

/**
 * Converts the packed color to sRGB and returns its upper 32 bits, which under the sRGB packing
 * made by intToHighBits are the plain ARGB int.
 */
/** The packed value of v (a compose Color) converted to colour space cs. */
private fun convertColor(v: Long, cs: ColorSpaceModel): Long = ComposeColor(v.toULong()).convert(cs).value.toLong()

/** The 6-bit id compose packs with non-sRGB colours of cs (compose keeps ColorSpace.id internal). */
private fun colorSpaceId(cs: ColorSpaceModel): Int =
    if (cs.isSrgb) 0 else (ComposeColor(0f, 0f, 0f, 0f, cs).value.toLong() and 0x3f).toInt()

fun getHighInt(packed: Long): Int {
    return (convertColor(packed, ColorSpaces.Srgb) ushr 32).toInt()
}

/**
 * Moves the low 32 bits of hs into the high half; anything already in the high half is shifted
 * out.
 */
fun longToHighBits(hs: Long): Long = hs shl 32

/**
 * Places an ARGB int in the upper half and leaves the lower 32 bits zero, which is the sRGB form
 * of a packed color long.
 */
fun intToHighBits(hi: Int): Long = (hi.toLong() and 0xffffffffL) shl 32

/**
 * Builds an opaque sRGB color from 8-bit channels. Each value is masked to its low byte, so 256
 * acts as 0, and alpha is forced to 0xff. For example, colorOf(255, 0, 0) yields 0xFFFF0000
 * shifted into the high word.
 */
fun colorOf(red: Int, green: Int, blue: Int): Long {
    return intToHighBits(
        ((red and 0xff) shl 16) or 0xff000000.toInt() or ((green and 0xff) shl 8) or (blue and 0xff)
    )
}

/**
 * Interpolates component by component in ColorSpaces.Oklab, then converts the
 * result into stop's color space, so start's space never decides the output space.
 */
fun lerpColors(start: Long, stop: Long, fraction: Float): Long {
    val space = ColorSpaces.Oklab
    val startColor = convertColor(start, space)
    val stopColor = convertColor(stop, space)

    val startAlpha = ComposeColor(startColor.toULong()).alpha
    val startRed = ComposeColor(startColor.toULong()).red
    val startGreen = ComposeColor(startColor.toULong()).green
    val startBlue = ComposeColor(startColor.toULong()).blue

    val stopAlpha = ComposeColor(stopColor.toULong()).alpha
    val stopRed = ComposeColor(stopColor.toULong()).red
    val stopGreen = ComposeColor(stopColor.toULong()).green
    val stopBlue = ComposeColor(stopColor.toULong()).blue

    // The fraction is clamped to [0, 1]: 1.5 returns stop's color and -0.2 returns start's color,
    // each converted to stop's space.
    var t = fraction
    if (t < 0.0f) {
        t = 0.0f
    }
    if (t > 1.0f) {
        t = 1.0f
    }

    return convertColor(
        packArgbLong(
            androidx.compose.ui.util.lerp(startRed, stopRed, t),
            androidx.compose.ui.util.lerp(startGreen, stopGreen, t),
            androidx.compose.ui.util.lerp(startBlue, stopBlue, t),
            androidx.compose.ui.util.lerp(startAlpha, stopAlpha, t),
            space
        ),
        ComposeColor(stop.toULong()).colorSpace
    )
}

/**
 * NaN counts as near zero; otherwise the bound is a strict half unit, so 0.49 and -0.49 pass while
 * 0.5 does not.
 */
fun isNearZero(f: Float): Boolean {
    return java.lang.Float.isNaN(f) || Math.abs(f) < 0.5f
}

/**
 * Every failure, including a failed lookup or cast, is swallowed, so callers get no sign that
 * nothing was posted.
 */
fun postNotification(context: Context, notificationId: Int, notification: Notification?) {
    try {
        val notificationManager = context.getSystemService("notification") as NotificationManager
        notificationManager.notify(notificationId, notification)
    } catch (e: Throwable) {
    }
}

/**
 * Uses the same silent handling as postNotification; cancelling an id that is not showing has no
 * visible effect.
 */
fun cancelNotification(context: Context, notificationId: Int) {
    try {
        val notificationManager = context.getSystemService("notification") as NotificationManager
        notificationManager.cancel(notificationId)
    } catch (e: Throwable) {
    }
}

/**
 * Keeps notification 107, the id showTopAppUsage posts, in step with the preference. Before Oreo
 * nothing happens at all, and a device callback always cancels. Otherwise a refresh is scheduled
 * only when the preference and the V2 usage feature are both on.
 */
fun updateTopAppUsageReminder(context: Context, deviceCallback: Boolean) {
    if (!UsageHistoryUtil.isApi26()) return

    if (!deviceCallback) {
        val shouldShow =
            if (!UsageHistoryUtil.isApi26() || !AppUsageSettings.isAppUsageV2Enabled()) {
                false
            } else {
                AppPrefs.get("top_app_usage_reminder", false) as Boolean
            }

        if (shouldShow && AppUsageSettings.isAppUsageV2Enabled()) {
            // With system notifications disabled this returns without cancelling, so an already
            // shown 107 stays as it is.
            if (!NotificationPermission.areNotificationsEnabled(context)) {
                return
            }

            val handler = ThreadUtils.mainHandler
            // Debounce: removing before reposting makes calls that arrive within 200 ms collapse
            // into a single run of refreshTask.
            handler.removeCallbacks(refreshTask)
            handler.postDelayed(refreshTask, 200L)
            return
        }
    }

    // Reached on a device callback or when the reminder is off, so the ongoing notification is
    // withdrawn.
    cancelNotification(context, 107)
}

/**
 * Posts or withdraws notification 103. When allowNotify and V2 are on but the reminder setting or
 * system notifications are off, it returns without cancelling.
 */
fun updateTodayUsageNotification(context: Context, allowNotify: Boolean) {
    if (allowNotify && AppUsageSettings.isAppUsageV2Enabled()) {
        if (AppUsageSettings.isTodayUsageReminderEnabled() && NotificationPermission.areNotificationsEnabled(context)) {
            // A failure while building is dropped, and any earlier 103 is left in place.
            try {
                val notification =
                    buildTodayUsageNotification(context)
                postNotification(
                    context,
                    103,
                    notification
                )
            } catch (e: Exception) {
            }
        }
        return
    }

    cancelNotification(context, 103)
}

/**
 * The work of refreshTask: shows notification 107 for today's most used app (first row of today's
 * per-app usage sorted by time) with today's phone checks, or withdraws it when nothing was used.
 * The app's own daily limit is not looked up here (Long.MAX_VALUE = no limit: no bar, no red).
 */
fun showTopAppUsageOfToday() {
    val app = CoroutineUtils.defaultScope()
    val now = System.currentTimeMillis()
    val cursor = UsageHistoryUtil.queryUsageRows(app, now, now, 1, 0, true, true)
    var pkg: String? = null
    var time = 0L
    if (cursor != null) {
        try {
            pkg = cursor.getString(4)
            time = cursor.getLong(1)
        } finally {
            cursor.close()
        }
    }
    if (pkg == null || time <= 0L) {
        cancelNotification(app, 107)
        return
    }
    showTopAppUsage(app, pkg, UsageDb.getAppLabel(app, pkg), time, Long.MAX_VALUE, UsageDb.getTodayUsage(app))
}

/**
 * Builds and posts ongoing notification 107 for one app's usage today. The title marks the usage
 * in red once totalTimeMillis reaches dailyLimitMillis. The large icon, accent color and progress
 * bar depend on whether a real limit was set and reached.
 */
fun showTopAppUsage(context: AppBase, packageName: String, appName: String, totalTimeMillis: Long, dailyLimitMillis: Long, totalPhoneChecks: Int) {
    var appName = appName
    val res = context.resources
    val sb = StringBuilder()

    val titleText: Spanned
    val contentText: Spanned

    // Title: app name and usage time
    val usage = DateUtil.formatElapsedSpan(context, totalTimeMillis, 1, 2)
    sb.setLength(0)
    sb.append("<b>")
    val overLimit = totalTimeMillis >= dailyLimitMillis
    if (overLimit) {
        sb.append("<font color='#D32F2F'>")
    }
    sb.append(usage)
    if (overLimit) {
        sb.append("</font>")
    }
    sb.append("</b>")
    val usageText = sb.toString()
    // The app name is passed through TextUtil.truncate with 15 before it is formatted into the
    // title string.
    appName = DateSizeUtils.ellipsize(15, appName)
    titleText = Html.fromHtml(res.getString(2131886580, appName, usageText), 0)

    // Body: phone checks
    sb.setLength(0)
    // The body is the third entry of the string array, followed by the formatted phone-check count
    // in bold.
    sb.append(context.resources.getStringArray(2130903088)[2])
    sb.append(" <b>").append(CountFormatter.formatCount(totalPhoneChecks)).append("</b>")
    contentText = Html.fromHtml(sb.toString(), 0)

    val intent = Intent(context, CoroutineUtils.defaultScope().mainWndClass)
    intent.putExtra(Constants.EXTRA_TARGET, 8)
    // PendingIntent matching ignores extras, so encoding the whole intent, extras included, into
    // its data keeps intents with different extras from sharing one PendingIntent.
    intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))

    val pendingIntent = AppUtils.getActivityIntent(context, 0, intent, 0)

    // A limit counts only when it is set (not Long.MAX_VALUE) and non-negative; the red title
    // above uses only the plain comparison.
    val highShow =
        dailyLimitMillis != Long.MAX_VALUE && dailyLimitMillis >= 0 && totalTimeMillis >= dailyLimitMillis
    val accentColor = context.getColor(if (highShow) 2131099680 else 2131100061)

    val channelId = ChannelIds.ensureChannel(context, "top_app_usage_reminder")

    val builder = NotificationHelper.createNotificationBuilder(context, channelId)
        .setContentTitle(titleText)
        .setContentText(contentText)
        .setSmallIcon(2131231236)
        .setColor(accentColor)
        .setOngoing(true)
        .setAutoCancel(false)
        .setOnlyAlertOnce(true)
        .setPriority(Notification.PRIORITY_MIN)
        .setContentIntent(pendingIntent)
        .setWhen(System.currentTimeMillis())
    builder.setGroup("top_app_usage")

    // Over the limit the grayscale icon is used. Otherwise the package icon is rendered at size
    // 48, and the first element of the returned pair is taken as the bitmap.
    val bitmap: Bitmap? =
        if (highShow) {
            UsageDb.getGrayIcon(context, packageName)
        } else {
            val iconPair = UsageDb.toIconBitmapArray(UsageDb.getAppIcon(context, packageName), false, 48)
            if (iconPair != null) iconPair[0] as Bitmap? else null
        }
    if (bitmap != null) {
        builder.setLargeIcon(Icon.createWithBitmap(bitmap))
    }

    // Percent of the limit, clamped to 0..100: 45 of 60 minutes gives 75, and 90 of 60 gives 150,
    // shown as 100. A zero limit with some usage divides to infinity, which converts to
    // Int.MAX_VALUE and shows 100.
    if (dailyLimitMillis != Long.MAX_VALUE && dailyLimitMillis >= 0) {
        val progress =
            Math.max(0, Math.min((totalTimeMillis.toDouble() / dailyLimitMillis * 100.0)
                .toInt(), 100))
        builder.setProgress(100, progress, false)
    }

    val notification = builder.build()
    postNotification(context, 107, notification)
}

/**
 * Exact millisecond equality, with no tolerance.
 */
fun isEqualTimes(time1: Long, time2: Long): Boolean {
    return time1 == time2
}

/**
 * The task gets the application context, so it does not keep the caller's context, such as an
 * activity, alive.
 */
fun scheduleReminder(context: Context, useDeviceCallback: Boolean) {
    val appContext = context.applicationContext
    DeferredTask.THREAD_POOL.execute { updateTodayUsageNotification(appContext, useDeviceCallback) }
}

/**
 * Applies LED, sound and large-icon extras to builder, builds it, then posts the result under
 * requestId. LED and sound are written to builder.notification before build, while vibration is
 * added to the built Notification afterwards.
 */
fun applyNotificationExtras(context: Context, builder: NotificationCompatBuilder, requestId: Int, soundUri: Uri?, prioritySound: Boolean, enableLed: Boolean, packageName: String?) {
    val notification = builder.notification
    if (enableLed) {
        // Blue light flashing 250 ms on and 2000 ms off; FLAG_SHOW_LIGHTS is what asks the system
        // to use these values.
        notification.ledARGB = Color.BLUE
        notification.ledOnMS = 250
        notification.ledOffMS = 2000
        notification.flags = notification.flags or Notification.FLAG_SHOW_LIGHTS
    }

    if (null != soundUri) {
        notification.sound = soundUri
        notification.audioStreamType = -1// AudioManager.STREAM_DEFAULT
        // The attributes mark the sound as notification sonification rather than media.
        notification.audioAttributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .build()
    }

    if (null != packageName) {
        // The pair holds the bitmap at index 0 and a Boolean at index 1. The Boolean is handed to
        // IconTracker.update even when the bitmap is null.
        val iconPair = UsageDb.toIconBitmapArray(UsageDb.getAppIcon(context, packageName), false, 48)
        val bitmap = if (iconPair != null) iconPair[0] as Bitmap? else null
        if (bitmap != null) {
            builder.setLargeIcon(bitmap)
        }
    }

    val notification1 = builder.build()
    if (prioritySound) {
        // prioritySound adds the default vibration pattern to the defaults the built notification
        // already has.
        notification1.defaults = notification1.defaults or Notification.DEFAULT_VIBRATE
    }
    postNotification(context, requestId, notification1)
}

/**
 * Builds, but does not post, the ongoing background-job notification for owner, with minimum
 * priority and importance lowered through NotyHelper. Tapping it opens the main activity class
 * with source extra 4.
 */
fun buildRunJobNotification(owner: BgSrvc): Notification {
    val context: Context = owner
    val tapIntent = Intent(context, CoroutineUtils.defaultScope().mainWndClass)
    tapIntent.putExtra(Constants.EXTRA_SOURCE, 4)
    // Uses the same data step as the other intents: the intent's own URI makes its extras part of
    // the PendingIntent identity.
    tapIntent.data = Uri.parse(tapIntent.toUri(Intent.URI_INTENT_SCHEME))

    val tapPending = AppUtils.getActivityIntent(context, 0, tapIntent, 0)

    val channelId = ChannelIds.ensureChannelNamed(context, "bl_run_job", null)
    val builder = NotificationCompat.Builder(context, channelId)

    builder.setColor(context.getColor(2131100060))
    builder.setSmallIcon(2131231234)
    builder.setContentTitle(context.getString(2131887062))
    builder.setContentIntent(tapPending)
    builder.setOngoing(true)
    builder.setPriority(Notification.PRIORITY_MIN)
    // A when of 0 gives the notification no event time to show.
    builder.setWhen(0L)
    NotificationPermission.setNotificationPriority(builder, -1)
    return builder.build()
}

fun buildTodayUsageNotification(context: Context): Notification {
    val totalTimeMillis: Long = UsageHistoryUtil.getTodayUsageTime(context)
    // A disabled limit becomes Long.MAX_VALUE, or Int.MAX_VALUE for checks. This keeps the red
    // highlight off and the progress bars hidden below.
    val dailyLimitMillis: Long =
        if (AppUsageSettings.isHighTotalUsageEnabled(context)) AppUsageSettings.highTotalUsageTimeMillis else Long.MAX_VALUE
    val totalPhoneChecks: Int = UsageDb.getTodayUsage(context)
    val dailyPhoneCheckLimit: Int =
        if (AppUsageSettings.isHighPhoneCheckEnabled(context)) AppUsageSettings.highPhoneCheckCount else Int.MAX_VALUE
    val res = context.resources
    val sb = StringBuilder()

    // Title: today's usage time
    sb.setLength(0)
    sb.append("<b>")
    // Reaching the limit exactly already counts as over, so 60 of 60 minutes turns red.
    val overLimit = totalTimeMillis >= dailyLimitMillis
    if (overLimit) {
        sb.append("<font color='#D32F2F'>")
    }

    sb.append(
        DateUtil.formatElapsedSpan(
            context,
            totalTimeMillis,
            1,
            2
        )
    )
    if (overLimit) {
        sb.append("</font>")
    }
    sb.append("</b>")
    val usageText = sb.toString()
    val titleText = Html.fromHtml(res.getString(2131887004, usageText))

    // Body: today's phone checks
    sb.setLength(0)
    sb.append("<b>")
    // The same rule applies to phone checks: the count turns red once it equals the limit.
    val overPhoneCheckLimit = totalPhoneChecks >= dailyPhoneCheckLimit
    if (overPhoneCheckLimit) {
        sb.append("<font color='#D32F2F'>")
    }
    sb.append(totalPhoneChecks).append(' ')
    sb.append(CountFormatter.unitLabel(context))
    if (overPhoneCheckLimit) {
        sb.append("</font>")
    }
    sb.append("</b>")
    val phoneCheckText = sb.toString()
    val contentText = Html.fromHtml(res.getString(2131887003, phoneCheckText))

    val intent = Intent(context, CoroutineUtils.defaultScope().mainWndClass)
    intent.putExtra(Constants.EXTRA_TARGET, 8)
    intent.putExtra(Constants.EXTRA_SOURCE, 6)
    intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))

    val pendingIntent = AppUtils.getActivityIntent(context, 0, intent, 0)

    // Preference 0 maps to maximum priority, 1 to minimum, and any other value to default.
    val priority = AppUsageSettings.todayUsageNotyPriority
    val priority1 =
        if (priority == 0) {
            Notification.PRIORITY_MAX
        } else if (priority == 1) {
            Notification.PRIORITY_MIN
        } else {
            Notification.PRIORITY_DEFAULT
        }

    // useMiuiLayout switches the layout together with the view ids for the title and the second
    // text line. The two must be chosen together, or the text calls would target views that the
    // layout lacks.
    val useMiuiLayout = UsageHistoryUtil.getMiuiVersionCode() >= 12
    val layout = if (useMiuiLayout) 2131493810 else 2131493809
    val views = RemoteViews(context.packageName, layout)
    val titleId = if (useMiuiLayout) 2131297945 else android.R.id.title
    val description2Id = if (useMiuiLayout) 2131297925 else android.R.id.text2
    val bgColor = AppUsageSettings.todayUsageNotyBgColor
    val textColor = AppUsageSettings.todayUsageNotyTextColor
    // A text color with alpha below 16 out of 255 is treated as unset, and the layout's own colors
    // stay.
    if (Color.alpha(textColor) >= 16) {
        views.setTextColor(titleId, textColor)
        views.setTextColor(description2Id, textColor)
    }
    views.setTextViewText(titleId, titleText)
    views.setTextViewText(description2Id, contentText)
    // Plain strings of the styled text feed the builder's title and text, apart from the styled
    // text placed in the custom view.
    val titleString = titleText.toString()
    val messageText = contentText.toString()

    var showUsageProgress = false
    // Progress bars appear only for a real, non-zero limit. 45 of 60 minutes sets 75, and anything
    // over the limit is capped at 100.
    if (dailyLimitMillis != Long.MAX_VALUE && dailyLimitMillis != 0L) {
        val progress =
            Math.min((totalTimeMillis.toDouble() / dailyLimitMillis * 100.0).toInt(), 100)
        views.setProgressBar(2131297753, 100, progress, false)
        showUsageProgress = true
    }
    var showPhoneCheckProgress = false
    if (dailyPhoneCheckLimit != Int.MAX_VALUE && dailyPhoneCheckLimit != 0) {
        val progress =
            Math.min((totalPhoneChecks.toDouble() / dailyPhoneCheckLimit * 100.0).toInt(), 100)
        views.setProgressBar(2131297754, 100, progress, false)
        showPhoneCheckProgress = true
    }
    // With no bar, the two container views are hidden. Otherwise each bar shows on its own, and
    // the extra view appears only when both bars show.
    if (!showUsageProgress && !showPhoneCheckProgress) {
        views.setViewVisibility(2131297761, View.GONE)
        views.setViewVisibility(2131297755, View.GONE)
    } else {
        views.setViewVisibility(2131297761, View.VISIBLE)
        views.setViewVisibility(2131297755, View.VISIBLE)
        views.setViewVisibility(2131297753, if (showUsageProgress) View.VISIBLE else View.GONE)
        views.setViewVisibility(
            2131297754,
            if (showPhoneCheckProgress) View.VISIBLE else View.GONE
        )
        views.setViewVisibility(
            2131297758,
            if (showUsageProgress && showPhoneCheckProgress) View.VISIBLE else View.GONE
        )
    }

    val channelId = ChannelIds.ensureChannel(context, "today_usage_reminder")
    val builder = NotificationCompat.Builder(context, channelId)
    builder.setSmallIcon(2131231236)
    // Ongoing and only-alert-once let the notification be updated in place repeatedly, with only
    // the first post alerting.
    builder.setOngoing(true)
    builder.setAutoCancel(false)
    builder.setOnlyAlertOnce(true)
    builder.setPriority(priority1)
    builder.setContentIntent(pendingIntent)
    builder.setWhen(0L)
    builder.setContentTitle(titleString)
    builder.setContentText(messageText)

    // The background color colorizes only on Oreo or later, when it is not nearly transparent and
    // its opaque form is not white; otherwise the theme accent color is used.
    if (UsageHistoryUtil.isApi26() && Color.alpha(bgColor) >= 16
        && AppUtils.setAlpha(bgColor, 255) != Color.WHITE
    ) {
        builder.setColor(bgColor)
        builder.setColorized(true)
    } else {
        builder.setColor(ColorMath.getAccentColor(context))
    }

    // Minimum priority also lowers importance to -1 through NotyHelper.
    if (priority1 == Notification.PRIORITY_MIN) {
        NotificationPermission.setNotificationPriority(builder, -1)
    }
    builder.setCustomContentView(views)
    builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
    builder.setSortKey("today_usage")

    return builder.build()
}

/**
 * Builds the most-used-apps shortcut notification: a collapsed row of app icons, plus an expanded
 * row when more apps than columns are both allowed and available. If the holder is disabled, it
 * returns null, first hiding the in-app view when a main window exists.
 */
fun buildMostUsedAppsNotification(context: ContextWrapper): Notification? {
    val isSdk21Later = UsageHistoryUtil.isAtLeastApi31(context)
    // The MUA list holder (PrefsEditor's app-list role): output is its lock, owner the main list,
    // store the last-24-hours list; hasItems is false until a load filled a non-empty list.
    val holder = AppStateHolder.instance
    if (!holder.hasItems()) {
        return null
    }
    LicWnd.refreshLicenseState(context, null)

    val intent = Intent(context, CoroutineUtils.defaultScope().mainWndClass)
    intent.putExtra(Constants.EXTRA_SOURCE, 5)
    intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))

    val pendingIntent = AppUtils.getActivityIntent(context, 0, intent, 0)

    val maxApps = AppUsageSettings.muaNotyMaxApps

    val columns = AppIconStyleResolver.computeColumnCount(context)

    val list: Collection<*>?
    val listSize: Int

    // Under the last-1-day setting, the list is an unmodifiable view that stays backed by
    // holder.appList, which is why the icon loop below iterates it while holding holder.lock. The
    // other setting works on holder.copyApps().
    if (AppUsageSettings.isMuaNotyLast1Day) {
        list = synchronized(holder.output) {
            if (holder.hasItems()) Collections.unmodifiableCollection(holder.store as Collection<*>) else null
        }
    } else {
        list = holder.getAppList()
    }
    listSize = list?.size ?: 0

    // The expanded row is used only when both the limit and the list exceed one row. With 7
    // columns, maxApps 10 and 12 apps, the collapsed row shows 7 icons and the expanded one shows
    // 10.
    val extendedVersionActual = maxApps > columns && listSize > columns

    // lut2 in the mua preferences is read with default 0 and passed to both view builders.
    val lastUpdateTime = MultiProcessPreferencesManager.getPreferences(context, "mua").getLong("lut2", 0L)

    val views =
        WidgetUtils.buildRemoteViews(
            if (isSdk21Later) 2131493808 else 2131493807,
            lastUpdateTime, context, extendedVersionActual
        )

    val bigRoot =
        if (extendedVersionActual)
            WidgetUtils.buildRemoteViews(
                if (isSdk21Later) 2131493792 else 2131493791,
                lastUpdateTime, context, false
            )
        else
            null

    val pm = context.packageManager
    synchronized(holder.output) {
        if (null != list && list.isNotEmpty()) {
            val it = list.iterator()
            val packageName = context.packageName
            // A row layout is chosen for 7 to 16 columns; any other count uses the default row
            // layout.
            val row =
                when (columns) {
                    7 -> 2131493804
                    8 -> 2131493805
                    9 -> 2131493806
                    10 -> 2131493797
                    11 -> 2131493798
                    12 -> 2131493799
                    13 -> 2131493800
                    14 -> 2131493801
                    15 -> 2131493802
                    16 -> 2131493803
                    else -> 2131493796
                }

            val rootRow = RemoteViews(packageName, row)
            // bigRootRow exists exactly when bigRoot does, which the later bigRootRow!! relies on.
            val bigRootRow: RemoteViews? = if (bigRoot != null) RemoteViews(packageName, row) else null

            var index = 0
            // The first loop puts the same first icons into both rows, stopping at the column
            // count or maxApps, whichever is smaller.
            while (it.hasNext() && index < columns && index < maxApps) {
                val pkgName = (it.next() as MUAppObj).packageName

                val intent = Intent(context, OpenAppWnd::class.java)
                intent.putExtra("pkg", pkgName)
                // Each intent's data carries its pkg extra, so every app gets its own
                // PendingIntent; FLAG_UPDATE_CURRENT refreshes the extras of a matching one.
                intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))

                val launchFile =
                    AppUtils.getActivityIntent(
                        context, -1, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )

                WidgetUtils.setAppIcon(context, rootRow, pm, pkgName, launchFile)
                bigRootRow?.let { WidgetUtils.setAppIcon(context, it, pm, pkgName, launchFile) }

                index++
            }

            // The second loop continues the same iterator, so the expanded row only adds apps
            // after those already placed, up to maxApps in total.
            if (bigRootRow != null) {
                while (it.hasNext() && index < maxApps) {
                    val pkgName = (it.next() as MUAppObj).packageName

                    val intent = Intent(context, OpenAppWnd::class.java)
                    intent.putExtra("pkg", pkgName)
                    intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))

                    val launchFile =
                        AppUtils.getActivityIntent(
                            context, -1, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )

                    WidgetUtils.setAppIcon(context, bigRootRow, pm, pkgName, launchFile)
                    index++
                }
            }

            views.addView(2131297653, rootRow)
            bigRoot?.addView(2131297653, bigRootRow!!)
        }
    }

    // Icon theme "transparent" picks one small icon, and any other value picks the other.
    val iconId =
        if ("transparent" == AppUsageSettings.muaNotyIconTheme) {
            2131231231
        } else {
            2131231232
        }

    val priority = AppUsageSettings.muaNotyPriority
    val priorityId =
        if (priority == 0) {
            Notification.PRIORITY_MAX
        } else if (priority == 1) {
            Notification.PRIORITY_MIN
        } else {
            Notification.PRIORITY_DEFAULT
        }

    val channelId = ChannelIds.ensureChannel(context, "most_used_apps")
    val builder = NotificationCompat.Builder(context, channelId)
    builder.setOngoing(true)
    builder.setPriority(priorityId)
    builder.setSmallIcon(iconId)
    builder.setContentTitle(context.getString(2131887151))
    builder.setContentIntent(pendingIntent)

    if (priorityId == Notification.PRIORITY_MIN) {
        NotificationPermission.setNotificationPriority(builder, -1)
    }
    builder.setSortKey("most_used_apps")

    // When isSdk21Later is false, the views go straight onto the notification and bigContentView
    // is set on the built notification, skipping the colorizing below.
    if (!isSdk21Later) {
        builder.setContent(views)

        val notification = builder.build()
        if (bigRoot != null) {
            notification.bigContentView = bigRoot
        }
        return notification
    }

    // Uses the same colorize rule as the today-usage notification, without the Oreo check; when it
    // fails, no color is set here.
    val bgColor = AppUsageSettings.muaNotyBgColor
    if (Color.alpha(bgColor) >= 16
        && AppUtils.setAlpha(bgColor, 255) != Color.WHITE
    ) {
        builder.setColor(bgColor)
        builder.setColorized(true)
    }

    builder.setCustomContentView(views)
    builder.setCustomBigContentView(bigRoot)
    builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())

    return builder.build()
}

/**
 * Clamps to [min, max]; NaN fails both comparisons and is returned unchanged.
 */
private fun clamp(value: Float, min: Float, max: Float): Float {
    val low = if (value < min) min else value
    return if (low > max) max else low
}

/**
 * Packs float components into a color long. sRGB values are clamped to [0, 1] and stored as an
 * 8-bit ARGB int in the upper half. Other spaces store each channel as a half float clamped to
 * that channel's min and max, plus a 10-bit alpha and the 6-bit space id.
 */
fun valueOf(r: Float, g: Float, b: Float, a: Float, colorSpace: ColorSpaceModel): Long {
    if (colorSpace.isSrgb) {
        // Each channel is rounded by adding 0.5 after scaling, so 0.5 becomes 128 and 1.0 becomes
        // 255.
        return intToHighBits(
            ((clamp(a, 0.0f, 1.0f) * 255.0f + 0.5f).toInt() shl 24) or
                    ((clamp(r, 0.0f, 1.0f) * 255.0f + 0.5f).toInt() shl 16) or
                    ((clamp(g, 0.0f, 1.0f) * 255.0f + 0.5f).toInt() shl 8) or
                    (clamp(b, 0.0f, 1.0f) * 255.0f + 0.5f).toInt()
        )
    }

    val connector = colorSpaceId(colorSpace)
    // An id of -1 marks a space without an id and is passed to Checks.throwIllegalArgument.
    if (connector == -1) {
        Checks.throwIllegalArgument("Unknown color space, please use a color space in ColorSpaces")
    }

    val min = colorSpace.getMinValue(0)
    val max = colorSpace.getMaxValue(0)
    // Float to half: the raw bits give a sign, an 8-bit exponent and a 23-bit mantissa, and
    // subtracting 112 rebiases the exponent from 127 to 15. For 1.0f (0x3F800000) the exponent 127
    // becomes 15, giving the half 0x3C00.
    val R = java.lang.Float.floatToRawIntBits(clamp(r, min, max))
    val rSign = R ushr 31
    val rExp = R ushr 23 and 0xff
    val rMant = R and 0x7fffff

    var rH: Int
    when {
        rExp == 0xff -> {
            // NaN keeps a mantissa bit, infinity does not
            rH = rSign shl 15 or (0x1f shl 10)
            if (rMant != 0)
                rH = rH or 0x200
        }
        rExp - 112 >= 0x1f -> // overflow
            rH = rSign shl 15 or (0x31 shl 10)
        rExp - 112 <= 0 -> { // the float maps to a half-precision subnormal or zero
            // Down to a rebiased exponent of -10, the implicit leading bit is restored and the
            // mantissa shifted further right to form a subnormal; anything smaller keeps only its
            // sign.
            if (rExp - 112 >= -10) {
                var rM = (rMant or 0x800000) shr (1 - (rExp - 112))
                // 0x1000 is the highest of the bits that the later shift by 13 drops, so adding
                // 0x2000 rounds the kept part up.
                if (rM and 0x1000 != 0) {
                    rM += 0x2000
                }
                rH = rSign shl 15 or (0x0 shl 10) or // zero exp bits
                        (rM shr 13)             // the new mantissa
            } else {
                rH = rSign shl 15 or (0x0 shl 10) // sign and zero (exp 0, mant 0)
            }
        }
        else -> {
            rH = rSign shl 15 or (rExp - 112 shl 10) or (rMant shr 13)
            // round up when the first dropped mantissa bit is set
            if (rMant and 0x1000 != 0) rH++
        }
    }

    // Green and blue repeat the red conversion with their own channel ranges, indices 1 and 2.
    val G = java.lang.Float.floatToRawIntBits(clamp(g, colorSpace.getMinValue(1), colorSpace.getMaxValue(1)))
    val gSign = G ushr 31

    val gExp = G ushr 23 and 0xff
    val gMant = G and 0x7fffff

    var gH: Int
    when {
        gExp == 0xff -> {
            gH = gSign shl 15 or (0x1f shl 10)
            if (gMant != 0)
                gH = gH or 0x200
        }
        gExp - 112 >= 0x1f -> gH = gSign shl 15 or (0x31 shl 10)
        gExp - 112 <= 0 -> {
            if (gExp - 112 >= -10) {
                var gM = (gMant or 0x800000) shr (1 - (gExp - 112))
                if (gM and 0x1000 != 0) {
                    gM += 0x2000
                }
                gH = gSign shl 15 or (0x0 shl 10) or (gM shr 13)
            } else {
                gH = gSign shl 15 or (0x0 shl 10)
            }
        }
        else -> {
            gH = gSign shl 15 or (gExp - 112 shl 10) or (gMant shr 13)
            if (gMant and 0x1000 != 0) gH++
        }
    }

    val B = java.lang.Float.floatToRawIntBits(clamp(b, colorSpace.getMinValue(2), colorSpace.getMaxValue(2)))
    val bSign = B ushr 31
    val bExp = B ushr 23 and 0xff
    val bMant = B and 0x7fffff

    var bH: Int

    when {
        bExp == 0xff -> {
            bH = bSign shl 15 or (0x1f shl 10)
            if (bMant != 0)
                bH = bH or 0x200
        }
        bExp - 112 >= 0x1f -> bH = bSign shl 15 or (0x31 shl 10)
        bExp - 112 <= 0 -> {
            if (bExp - 112 >= -10) {
                var bM = (bMant or 0x800000) shr (1 - (bExp - 112))
                if (bM and 0x1000 != 0) {
                    bM += 0x2000
                }
                bH = bSign shl 15 or (0x0 shl 10) or (bM shr 13)
            } else {
                bH = bSign shl 15 or (0x0 shl 10)
            }
        }
        else -> {
            bH = bSign shl 15 or (bExp - 112 shl 10) or (bMant shr 13)
            if (bMant and 0x1000 != 0) bH++
        }
    }

    // Final layout: the red half is in bits 48-63, green in 32-47, blue in 16-31, alpha in 6-15
    // and the space id in 0-5. Alpha is scaled to 10 bits, so 0.5 gives 512.
    return ((connector.toLong() and 0x3f) or
            ((rH.toLong() and 0xffff) shl 48) or
            ((gH.toLong() and 0xffff) shl 32) or
            ((bH.toLong() and 0xffff) shl 16) or
            (((clamp(a, 0.0f, 1.0f) * 1023.0f + 0.5f).toInt().toLong() and 0x3ff) shl 6))
}

/**
 * Packs like valueOf, but clamps only alpha in the non-sRGB branch and does not check the id.
 * Callers must pass components already in range; blendColors and lerpColors pass values mixed from
 * existing colors.
 */
fun packArgbLong(x: Float, y: Float, z: Float, a: Float, colorSpace: ColorSpaceModel): Long {
    return if (colorSpace.isSrgb) {
        // Precondition: x, y, z and a lie in [0, 1]. A value of 1.2 would scale to 306 and spill
        // into the neighbouring channel's bits.
        intToHighBits(((a * 255.0f + 0.5f).toInt() shl 24) or
                    ((x * 255.0f + 0.5f).toInt() shl 16) or
                    ((y * 255.0f + 0.5f).toInt() shl 8) or
                    (z * 255.0f + 0.5f).toInt())
    } else {
        // Each channel goes through the same float-to-half steps as valueOf, without the range
        // clamp.
        val R = java.lang.Float.floatToRawIntBits(x)
        val rSign = R ushr 31
        val rExp = R ushr 23 and 0xff

        val rMant = R and 0x7fffff
        var rH: Int
        if (rExp == 0xff)
        { // NaN or Infinity
            rH = rSign shl 15 or (0x1f shl 10) or if (rMant != 0) 0x200 else 0
        }
        else if (rExp - 112 >= 0x1f)
        { // overflow
            rH = rSign shl 15 or (0x31 shl 10)
        }
        else if (rExp - 112 <= 0)
        {
            // rH would be a half-precision subnormal
            if (rExp - 112 >= -10)
            {
                // includes zero
                var rM = (rMant or 0x800000) shr (1 - (rExp - 112))
                if (rM and 0x1000 != 0) rM += 0x2000 // round
                rH = rSign shl 15 or (0x0 shl 10) or (rM shr 13) // generate rH
            }
            else
            {                                 // too small, becomes +/-0
                rH = rSign shl 15 or (0x0 shl 10) // sign and zero (exp 0, mant 0)
            }
        }
        else
        {
            rH = rSign shl 15 or (rExp - 112 shl 10) or (rMant shr 13)
            // round up when the first dropped mantissa bit is set
            if (rMant and 0x1000 != 0) rH++
        }

        val G = java.lang.Float.floatToRawIntBits(y)
        val gSign = G ushr 31
        val gExp = G ushr 23 and 0xff

        val gMant = G and 0x7fffff
        var gH: Int
        if (gExp == 0xff)
        { // NaN or Infinity
            gH = gSign shl 15 or (0x1f shl 10) or if (gMant != 0) 0x200 else 0
        }
        else if (gExp - 112 >= 0x1f)
        { // overflow
            gH = gSign shl 15 or (0x31 shl 10)
        }
        else if (gExp - 112 <= 0)
        {
            // gH would be a half-precision subnormal
            if (gExp - 112 >= -10)
            {
                // includes zero
                var gM = (gMant or 0x800000) shr (1 - (gExp - 112))
                if (gM and 0x1000 != 0) gM += 0x2000 // round
                gH = gSign shl 15 or (0x0 shl 10) or (gM shr 13) // generate gH
            }
            else
            {                                 // too small, becomes +/-0
                gH = gSign shl 15 or (0x0 shl 10) // sign and zero (exp 0, mant 0)
            }
        }
        else
        {
            gH = gSign shl 15 or (gExp - 112 shl 10) or (gMant shr 13)
            // round up when the first dropped mantissa bit is set
            if (gMant and 0x1000 != 0) gH++
        }

        val B = java.lang.Float.floatToRawIntBits(z)
        val bSign = B ushr 31
        val bExp = B ushr 23 and 0xff

        val bMant = B and 0x7fffff
        var bH: Int
        if (bExp == 0xff)
        { // NaN or Infinity
            bH = bSign shl 15 or (0x1f shl 10) or if (bMant != 0) 0x200 else 0
        }
        else if (bExp - 112 >= 0x1f)
        { // overflow
            bH = bSign shl 15 or (0x31 shl 10)
        }
        else if (bExp - 112 <= 0)
        {
            // bH would be a half-precision subnormal
            if (bExp - 112 >= -10)
            {
                // includes zero
                var bM = (bMant or 0x800000) shr (1 - (bExp - 112))
                if (bM and 0x1000 != 0) bM += 0x2000 // round
                bH = bSign shl 15 or (0x0 shl 10) or (bM shr 13) // generate bH
            }
            else
            {                                 // too small, becomes +/-0
                bH = bSign shl 15 or (0x0 shl 10) // sign and zero (exp 0, mant 0)
            }
        }
        else
        {
            bH = bSign shl 15 or (bExp - 112 shl 10) or (bMant shr 13)
            // round up when the first dropped mantissa bit is set
            if (bMant and 0x1000 != 0) bH++
        }

        ((rH.toLong() and 0xffff) shl 48 or
                    ((gH.toLong() and 0xffff) shl 32) or
                    ((bH.toLong() and 0xffff) shl 16) or
                    (((Math.max(0.0f, Math.min(a, 1.0f)) * 1023.0f + 0.5f).toInt().toLong() and 0x3ff) shl 6) or
                    (colorSpaceId(colorSpace).toLong() and 0x3f))
    }
}
