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

import kotlin.reflect.typeOf

/**
 * One shared instance: updateTopAppUsageReminder reposts this same object, which is what lets
 * removeCallbacks drop an earlier pending post.
 */
val refreshTask = RefreshTask(1.toByte())
val sharedTask = SharedTask(1.toByte())

/**
 * Composites val over background with the source-over rule on unpremultiplied components and
 * returns the result in the background's color space. For half-transparent red over opaque blue,
 * alpha = 1*0.5 + 0.5 = 1, red = (0*1*0.5 + 1*0.5)/1 = 0.5 and blue = (1*1*0.5 + 0*0.5)/1 = 0.5.
 */
fun blendColors(`val`: Long, background: Long): Long {
    // Move both colors in the same color space.
    val foreground: Long = ColorLong.convert(`val`, ColorLong.colorSpace(background))

    val backgroundAlpha = ColorLong.alpha(background)
    val foregroundAlpha = ColorLong.alpha(foreground)
    // Share of the background that still shows through the foreground.
    val inverseAlpha = 1.0f - foregroundAlpha

    // Combined coverage; it is zero only when both inputs are fully transparent.
    val alpha = backgroundAlpha * inverseAlpha + foregroundAlpha

    // Each channel is the alpha-weighted mix divided back by the combined alpha; a zero alpha
    // yields 0 instead of dividing by zero.
    val red = if (alpha == 0.0f) 0.0f else
        (ColorLong.red(background) * backgroundAlpha * inverseAlpha +
                ColorLong.red(foreground) * foregroundAlpha) / alpha

    val green = if (alpha == 0.0f) 0.0f else
        (ColorLong.green(background) * backgroundAlpha * inverseAlpha +
                ColorLong.green(foreground) * foregroundAlpha) / alpha

    val blue = if (alpha == 0.0f) 0.0f else
        (ColorLong.blue(background) * backgroundAlpha * inverseAlpha +
                ColorLong.blue(foreground) * foregroundAlpha) / alpha

    return packArgbLong(
        red,
        green,
        blue,
        alpha,
        ColorLong.colorSpace(background)
    )
}

/**
 * Converts the packed color to sRGB and returns its upper 32 bits, which under the sRGB packing
 * made by intToHighBits are the plain ARGB int.
 */
fun getHighInt(packed: Long): Int {
    return (ColorLong.convert(packed, ColorSpaceSet.srgb) ushr 32).toInt()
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
 * Interpolates component by component in ColorSpaceSet.interpolationSpace, then converts the
 * result into stop's color space, so start's space never decides the output space.
 */
fun lerpColors(start: Long, stop: Long, fraction: Float): Long {
    val space = ColorSpaceSet.interpolationSpace
    val startColor = ColorLong.convert(start, space)
    val stopColor = ColorLong.convert(stop, space)

    val startAlpha = ColorLong.alpha(startColor)
    val startRed = ColorLong.red(startColor)
    val startGreen = ColorLong.green(startColor)
    val startBlue = ColorLong.blue(startColor)

    val stopAlpha = ColorLong.alpha(stopColor)
    val stopRed = ColorLong.red(stopColor)
    val stopGreen = ColorLong.green(stopColor)
    val stopBlue = ColorLong.blue(stopColor)

    // The fraction is clamped to [0, 1]: 1.5 returns stop's color and -0.2 returns start's color,
    // each converted to stop's space.
    var t = fraction
    if (t < 0.0f) {
        t = 0.0f
    }
    if (t > 1.0f) {
        t = 1.0f
    }

    return ColorLong.convert(
        packArgbLong(
            MathUtil.lerp(startRed, stopRed, t),
            MathUtil.lerp(startGreen, stopGreen, t),
            MathUtil.lerp(startBlue, stopBlue, t),
            MathUtil.lerp(startAlpha, stopAlpha, t),
            space
        ),
        ColorLong.colorSpace(stop)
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
    if (!SysUtil.isOreoOrLater()) return

    if (!deviceCallback) {
        val shouldShow =
            if (!SysUtil.isOreoOrLater() || !AppUsageSettings.isAppUsageV2Enabled()) {
                false
            } else {
                AppPrefs.get("top_app_usage_reminder", false) as Boolean
            }

        if (shouldShow && AppUsageSettings.isAppUsageV2Enabled()) {
            // With system notifications disabled this returns without cancelling, so an already
            // shown 107 stays as it is.
            if (!NotyHelper.areNotificationsEnabled(context)) {
                return
            }

            val handler = AppHandlers.mainHandler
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
        if (AppUsageSettings.isTodayUsageReminderEnabled() && NotyHelper.areNotificationsEnabled(context)) {
            // A failure while building is dropped, and any earlier 103 is left in place.
            try {
                val notification =
                    buildTodayUsageNotification(context).notification as Notification?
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
    appName = TextUtil.truncate(15, appName)
    titleText = Html.fromHtml(res.getString(2131886580, appName, usageText), 0)

    // Body: phone checks
    sb.setLength(0)
    // The body is the third entry of the string array, followed by the formatted phone-check count
    // in bold.
    sb.append(context.resources.getStringArray(2130903088)[2])
    sb.append(" <b>").append(CountFormatter.formatCount(totalPhoneChecks)).append("</b>")
    contentText = Html.fromHtml(sb.toString(), 0)

    val intent = Intent(context, AppState.get().activityClass)
    intent.putExtra(Constants.EXTRA_TARGET, 8)
    // PendingIntent matching ignores extras, so encoding the whole intent, extras included, into
    // its data keeps intents with different extras from sharing one PendingIntent.
    intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))

    val pendingIntent = PendingIntentHelper.pendingActivity(context, 0, intent, 0)

    // A limit counts only when it is set (not Long.MAX_VALUE) and non-negative; the red title
    // above uses only the plain comparison.
    val highShow =
        dailyLimitMillis != Long.MAX_VALUE && dailyLimitMillis >= 0 && totalTimeMillis >= dailyLimitMillis
    val accentColor = context.getColor(if (highShow) 2131099680 else 2131100061)

    val channelId = NotyChannels.ensureChannel(context, "top_app_usage_reminder")

    val builder = NotificationBuilders.createNotificationBuilder(context, channelId)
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
            AppIcons.getGrayscaleIcon(context, packageName)
        } else {
            val iconPair = AppIcons.toBitmap(AppIcons.getPackageIcon(context, packageName), false, 48)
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
    TaskRunner.scheduleCallback(ReminderTask(context.applicationContext, useDeviceCallback))
}

/**
 * Applies LED, sound and large-icon extras to builder, builds it, then posts the result under
 * requestId. LED and sound are written to builder.notification before build, while vibration is
 * added to the built Notification afterwards.
 */
fun applyNotificationExtras(context: Context, builder: NotyBuilder, requestId: Int, soundUri: Uri?, prioritySound: Boolean, enableLed: Boolean, packageName: String?) {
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
        val iconPair = AppIcons.toBitmap(AppIcons.getPackageIcon(context, packageName), false, 48)
        val bitmap = if (iconPair != null) iconPair[0] as Bitmap? else null
        if (iconPair != null) {
            IconTracker.update(iconPair[1] as Boolean?)
        }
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
    val tapIntent = Intent(context, AppState.get().activityClass)
    tapIntent.putExtra(Constants.EXTRA_SOURCE, 4)
    // Uses the same data step as the other intents: the intent's own URI makes its extras part of
    // the PendingIntent identity.
    tapIntent.data = Uri.parse(tapIntent.toUri(Intent.URI_INTENT_SCHEME))

    val tapPending = PendingIntentHelper.pendingActivity(context, 0, tapIntent, 0)

    val channelId = NotyChannels.ensureChannelWithFallback(context, "bl_run_job", null)
    val builder = NotyBuilder(context, channelId)

    builder.color = context.getColor(2131100060)
    val notification = builder.notification
    notification.icon = 2131231234
    builder.contentTitle = NotyBuilder.limitLength(context.getString(2131887062))
    builder.contentIntent = tapPending
    builder.setFlag(Notification.FLAG_ONGOING_EVENT, true)
    builder.priority = Notification.PRIORITY_MIN
    // A when of 0 gives the notification no event time to show.
    notification.`when` = 0L
    NotyHelper.setImportance(builder, -1)
    return builder.build()
}

fun buildTodayUsageNotification(context: Context): NotificationResult {
    val totalTimeMillis: Long = UsageQuery.getTodayUsage(context)
    // A disabled limit becomes Long.MAX_VALUE, or Int.MAX_VALUE for checks. This keeps the red
    // highlight off and the progress bars hidden below.
    val dailyLimitMillis: Long =
        if (AppUsageSettings.isHighTotalUsageEnabled(context)) AppUsageSettings.highTotalUsageTimeMillis else Long.MAX_VALUE
    val totalPhoneChecks: Int = CheckPhoneQuery.countToday(context)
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

    val intent = Intent(context, AppState.get().activityClass)
    intent.putExtra(Constants.EXTRA_TARGET, 8)
    intent.putExtra(Constants.EXTRA_SOURCE, 6)
    intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))

    val pendingIntent = PendingIntentHelper.pendingActivity(context, 0, intent, 0)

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
    val useMiuiLayout = SysUtil.getMiuiVersion() >= 12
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

    val channelId = NotyChannels.ensureChannel(context, "today_usage_reminder")
    val builder = NotyBuilder(context, channelId)
    val notification = builder.notification
    notification.icon = 2131231236
    // Ongoing and only-alert-once let the notification be updated in place repeatedly, with only
    // the first post alerting.
    builder.setFlag(Notification.FLAG_ONGOING_EVENT, true)
    builder.setFlag(Notification.FLAG_AUTO_CANCEL, false)
    builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true)
    builder.priority = priority1
    builder.contentIntent = pendingIntent
    notification.`when` = 0L
    builder.contentTitle = NotyBuilder.limitLength(titleString)
    builder.contentText = NotyBuilder.limitLength(messageText)

    // The background color colorizes only on Oreo or later, when it is not nearly transparent and
    // its opaque form is not white; otherwise the theme accent color is used.
    if (SysUtil.isOreoOrLater() && Color.alpha(bgColor) >= 16
        && ColorHelper.setAlpha(bgColor, 255) != Color.WHITE
    ) {
        builder.color = bgColor
        builder.colorized = true
        builder.colorizedSet = true
    } else {
        builder.color = ThemeColors.getAccentColor(context)
    }

    // Minimum priority also lowers importance to -1 through NotyHelper.
    if (priority1 == Notification.PRIORITY_MIN) {
        NotyHelper.setImportance(builder, -1)
    }
    builder.contentView = views
    builder.setStyle(CustomViewStyle(6.toByte(), false))
    builder.sortKey = "today_usage"

    val result = builder.build()
    return NotificationResult(result, null, false)
}

/**
 * Builds the most-used-apps shortcut notification: a collapsed row of app icons, plus an expanded
 * row when more apps than columns are both allowed and available. If the holder is disabled, it
 * returns null, first hiding the in-app view when a main window exists.
 */
fun buildMostUsedAppsNotification(context: ContextWrapper): Notification? {
    val isSdk21Later = SysUtil.isSApiLevel(context)
    val holder = AppHolder.helper
    if (!holder.isEnabled()) {
        if (AppState.get().hasMainWnd) {
            MuaHolder.setMuaVisible(false)
        }

        return null
    }
    LicWnd.refreshLicenseState(context, null)

    val intent = Intent(context, AppState.get().activityClass)
    intent.putExtra(Constants.EXTRA_SOURCE, 5)
    intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))

    val pendingIntent = PendingIntentHelper.pendingActivity(context, 0, intent, 0)

    val maxApps = AppUsageSettings.muaNotyMaxApps

    val columns = MuaLayout.computeColumnCount(context)

    val list: Collection<*>?
    val listSize: Int

    // Under the last-1-day setting, the list is an unmodifiable view that stays backed by
    // holder.appList, which is why the icon loop below iterates it while holding holder.lock. The
    // other setting works on holder.copyApps().
    if (AppUsageSettings.isMuaNotyLast1Day()) {
        list = synchronized(holder.lock) {
            if (holder.isEnabled()) Collections.unmodifiableCollection(holder.appList) else null
        }
    } else {
        list = holder.copyApps()
    }
    listSize = list?.size ?: 0

    // The expanded row is used only when both the limit and the list exceed one row. With 7
    // columns, maxApps 10 and 12 apps, the collapsed row shows 7 icons and the expanded one shows
    // 10.
    val extendedVersionActual = maxApps > columns && listSize > columns

    // lut2 in the mua preferences is read with default 0 and passed to both view builders.
    val lastUpdateTime = PrefsAccess.create(context, "mua").read("lut2", 0L)

    val views =
        MuaViews.buildRemoteViews(
            if (isSdk21Later) 2131493808 else 2131493807,
            lastUpdateTime, context, extendedVersionActual
        )

    val bigRoot =
        if (extendedVersionActual)
            MuaViews.buildRemoteViews(
                if (isSdk21Later) 2131493792 else 2131493791,
                lastUpdateTime, context, false
            )
        else
            null

    val pm = context.packageManager
    synchronized(holder.lock) {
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
                    PendingIntentHelper.pendingActivity(
                        context, -1, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )

                MuaViews.setAppIcon(context, rootRow, pm, pkgName, launchFile)
                bigRootRow?.let { MuaViews.setAppIcon(context, it, pm, pkgName, launchFile) }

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
                        PendingIntentHelper.pendingActivity(
                            context, -1, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )

                    MuaViews.setAppIcon(context, bigRootRow, pm, pkgName, launchFile)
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

    val channelId = NotyChannels.ensureChannel(context, "most_used_apps")
    val builder = NotyBuilder(context, channelId)
    builder.setFlag(Notification.FLAG_ONGOING_EVENT, true)
    builder.priority = priorityId
    builder.notification.icon = iconId
    builder.contentTitle = NotyBuilder.limitLength(context.getString(2131887151))
    builder.contentIntent = pendingIntent

    if (priorityId == Notification.PRIORITY_MIN) {
        NotyHelper.setImportance(builder, -1)
    }
    builder.sortKey = "most_used_apps"

    // When isSdk21Later is false, the views go straight onto the notification and bigContentView
    // is set on the built notification, skipping the colorizing below.
    if (!isSdk21Later) {
        builder.notification.contentView = views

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
        && ColorHelper.setAlpha(bgColor, 255) != Color.WHITE
    ) {
        builder.color = bgColor
        builder.colorized = true
        builder.colorizedSet = true
    }

    builder.contentView = views
    builder.bigContentView = bigRoot
    builder.setStyle(CustomViewStyle(6.toByte(), false))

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
    if (colorSpace.isSrgb()) {
        // Each channel is rounded by adding 0.5 after scaling, so 0.5 becomes 128 and 1.0 becomes
        // 255.
        return intToHighBits(
            ((clamp(a, 0.0f, 1.0f) * 255.0f + 0.5f).toInt() shl 24) or
                    ((clamp(r, 0.0f, 1.0f) * 255.0f + 0.5f).toInt() shl 16) or
                    ((clamp(g, 0.0f, 1.0f) * 255.0f + 0.5f).toInt() shl 8) or
                    (clamp(b, 0.0f, 1.0f) * 255.0f + 0.5f).toInt()
        )
    }

    val connector = colorSpace.id
    // An id of -1 marks a space without an id and is passed to Checks.throwIllegalArgument.
    if (connector == -1) {
        Checks.throwIllegalArgument("Unknown color space, please use a color space in ColorSpaces")
    }

    val min = colorSpace.getMin(0)
    val max = colorSpace.getMax(0)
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
    val G = java.lang.Float.floatToRawIntBits(clamp(g, colorSpace.getMin(1), colorSpace.getMax(1)))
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

    val B = java.lang.Float.floatToRawIntBits(clamp(b, colorSpace.getMin(2), colorSpace.getMax(2)))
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
    return if (colorSpace.isSrgb()) {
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
                    (colorSpace.id.toLong() and 0x3f))
    }
}
