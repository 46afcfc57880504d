/*
 * Draws and maintains the home-screen category widgets from each widget's stored config.
 * updateWidget loads the config, fills in missing sizes from the host's options, can render the
 * chart images on the IO dispatcher, then pushes a RemoteViews with click targets to the manager.
 * The widget lifecycle callbacks mostly hand their work to ReceiverCoroutineLauncher.runAsync and
 * queue redraws through WidgetCategoryUpdateWorker.enqueueUpdate rather than drawing inline.
 * onEnabled and onUpdate keep a unique, far-delayed work request queued, and onDisabled cancels it
 * together with the tagged update work.
 */
package com.lorsaza.gphone.uninstaller.widget41.cat

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import androidx.core.os.bundleOf
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.lorsaza.gphone.uninstaller.R
import com.lorsaza.gphone.uninstaller.widget41.WidgetImageProvider
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AppUtils
import unnamed.AdAndBillingCallbacks
import unnamed.AppDispatchers
import unnamed.AppScope
import unnamed.CategoryRegistry
import unnamed.Constants
import unnamed.ReceiverCoroutineLauncher
import unnamed.Logger3
import unnamed.ObjectUtils
import unnamed.RemoteViewsTint
import unnamed.AppWidgetIdsProvider
import unnamed.DebugLogUtil
import unnamed.WidgetConfig
import unnamed.WidgetUtils

class WidgetCategoryProvider : AppWidgetProvider() {
    companion object {
        /** When the category widgets were last redrawn (set by their refresh jobs). */
        @JvmField
        var lastUpdateTime: Long = 0

        /** The pending refresh of stale widgets (requestUpdateOutOfDateWidgets): later requests join it. */
        @JvmField
        val pendingUpdates = unnamed.ControlledRunner<Unit>()

        /**
         * Returns the ids the manager holds for this provider's component; requestUpdateAllWidgets
         * and onRestored do nothing further when it yields null.
         */
        private fun widgetIds(context: Context): IntArray? =
            AppWidgetManager.getInstance(context)
                .getAppWidgetIds(ComponentName(context, WidgetCategoryProvider::class.java))

        /**
         * Suspends, so it runs inside a coroutine. With updateCurve false it shows placeholder
         * images and leaves updateTime unsaved. With true it renders first, points both image
         * views at the rendered files, and then records the time.
         */
        @JvmStatic
        suspend fun updateWidget(
            context: Context,
            mgr: AppWidgetManager,
            widgetId: Int,
            updateCurve: Boolean
        ) {
            val conf = WidgetUtils.loadCategory(WidgetUtils.getCategoryPrefs(context), widgetId)
            run {
                // When the stored config reports no size, the host's current options are copied
                // into it, so later drawing has dimensions; a null options bundle leaves the
                // config as loaded.
                if (!conf.hasSize()) {
                    val opts = mgr.getAppWidgetOptions(widgetId)
                    if (opts != null) {
                        applyWidgetSizeOptions(context, conf, opts)
                    }
                }
            }

            if (updateCurve) {
                // Rendering is awaited on the IO dispatcher, so it finishes before the views below
                // are built and pushed.
                withContext(Dispatchers.IO) {
                    AdAndBillingCallbacks.renderCategoryWidget(AdAndBillingCallbacks(conf, context))
                }
            }

            val pkgName: String = context.packageName
            val fmt: RemoteViews = RemoteViews(pkgName, R.layout.widget41_category)
            fmt.setInt(R.id.top, "setBackgroundColor", conf.backgroundColor)

            if (conf.showMiniBorder) {
                fmt.setViewVisibility(R.id.menu_bar_bg, View.VISIBLE)
                val color = conf.backgroundColor
                // menu bar: dark gray with the background's alpha raised by 1.3, capped at 80
                val myAlpha = min((Color.alpha(color) * 1.3f).toInt(), 80)
                // The alpha moves into the top byte and is combined with RGB 0x303030, so alpha 52
                // yields 0x34303030.
                val myColor = (myAlpha shl 24) or 0x303030
                fmt.setInt(R.id.menu_bar_bg, "setBackgroundColor", myColor)
            } else {
                fmt.setViewVisibility(R.id.menu_bar_bg, View.GONE)
            }
            RemoteViewsTint.setColorFilterCompat(fmt, R.id.menu_title, conf.textColor)
            RemoteViewsTint.setColorFilterCompat(fmt, R.id.menu_overflow, conf.textColor)

            run {
                val intent = Intent(context, WidgetCategoryConfWnd::class.java)
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                // Turning the intent into its own URI as data makes intents differ per widget id
                // under Intent.filterEquals. Without it, every widget's PendingIntent with request
                // code 0 would be the same one, and FLAG_UPDATE_CURRENT would let the last
                // widget's id overwrite the others.
                intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)))
                val pd = AppUtils.getActivityIntent(
                    context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
                fmt.setOnClickPendingIntent(R.id.menu_bar, pd)
            }

            fmt.setTextViewText(
                R.id.menu_desc, CategoryRegistry.getCategoryName(
                    conf.cornerIndex
                )
            )
            fmt.setTextColor(R.id.menu_desc, conf.textColor)

            run {
                if (updateCurve) {
                    fmt.setImageViewUri(
                        R.id.curve_port, WidgetImageProvider.uriFor(
                            context,
                            WidgetUtils.getWidgetImageFile(context, conf.widgetId, true)
                        )
                    )
                    fmt.setImageViewUri(
                        R.id.curve_land, WidgetImageProvider.uriFor(
                            context,
                            WidgetUtils.getWidgetImageFile(context, conf.widgetId, false)
                        )
                    )
                } else {
                    // Without a fresh render, both orientations show the placeholder drawable
                    // instead of a stale image URI.
                    fmt.setImageViewResource(R.id.curve_port, R.drawable.no_icon)
                    fmt.setImageViewResource(R.id.curve_land, R.drawable.no_icon)
                }

                // The charts open the main window on the category usage page (window id 10).
                val svc = Intent(context, ObjectUtils.createDefault().mainWndClass)
                svc.putExtra(Constants.EXTRA_KEY, 10)
                // The data is derived in the same way as for the config intent. Both chart views
                // share one PendingIntent.
                svc.setData(Uri.parse(svc.toUri(Intent.URI_INTENT_SCHEME)))
                val pi = AppUtils.getActivityIntent(
                    context, 0, svc,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
                fmt.setOnClickPendingIntent(R.id.curve_port, pi)
                fmt.setOnClickPendingIntent(R.id.curve_land, pi)
            }
            // The views are pushed before the config is saved, so the time stored below follows a
            // completed update.
            mgr.updateAppWidget(widgetId, fmt)
            if (updateCurve) {
                conf.updateTime = System.currentTimeMillis()
                conf.save(context)
            }
        }

        /**
         * Reads the host's four dp bounds, replacing each zero with a fallback, and stores them in
         * the given config and saves it. It mutates the caller's conf, which
         * onAppWidgetOptionsChanged relies on. Example: a bundle with all four values missing
         * stores 160, 207, 44 and 82.
         */
        fun applyWidgetSizeOptions(context: Context, conf: WidgetConfig, opts: Bundle) {
            var minWidth = opts.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
            var maxWidth = opts.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH)
            var minHeight = opts.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
            val rawMaxHeight = opts.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)
            // fall back to default sizes when the launcher reports none
            if (0 == minWidth) {
                minWidth = 160
            }
            if (0 == maxWidth) {
                maxWidth = 207
            }
            if (0 == minHeight) {
                minHeight = 44
            }
            val maxHeight = if (0 == rawMaxHeight) 82 else rawMaxHeight

            val wcnt = (minWidth + 12) / 70
            val hcnt = (minHeight + 12) / 70

            conf.newWidth = minWidth
            conf.xWidth = maxWidth
            conf.newHeight = minHeight
            conf.xHeight = maxHeight
            conf.save(context)
        }

        /**
         * Appends the placed category widgets to an app-log dump: count, then per widget its
         * category, period, grid cells and min/max size (the widget half of CategoryWidgetHelper
         * is this class's twin; this is its dumpCategoryWidgets).
         */
        @JvmStatic
        fun dumpWidgets(context: Context, sb: StringBuilder) {
            val widgetIds = AppWidgetIdsProvider.getWidgetIds(context, WidgetCategoryProvider::class.java)
            // A null id array counts as zero widgets, so the dump still writes its section and a
            // num of 0.
            val widgetNum = widgetIds?.size ?: 0
            DebugLogUtil.appendSection(sb, "category widgets")
            DebugLogUtil.appendEntry(sb, "num", widgetNum, false, null)
            // The id array is tested again for null, so the loop never runs when the count came
            // from the null fallback.
            if (widgetNum > 0 && widgetIds != null) {
                for (widgetId in widgetIds) {
                    val cat = WidgetUtils.loadCategory(
                        context.getSharedPreferences("widget_category", Context.MODE_PRIVATE),
                        widgetId
                    )
                    // In the Kotlin string the escaped dollar sign is literal, so each dumped line
                    // ends with a "$" followed by a newline.
                    sb.append("#").append(widgetId).append(", category #").append(cat.cornerIndex).append("\$\n")
                    // imageType 1 prints weekly and 2 prints monthly; any other value prints daily.
                    sb.append("  ${when (cat.imageType) {
                        1 -> "weekly"
                        2 -> "monthly"
                        else -> "daily"
                    }}").append("\$\n")
                    // grid cells from the widget size in dp, at least one each way
                    sb.append("  ").append("col=").append(maxOf(1, (cat.newWidth + 30) / 70))
                        .append(" row=").append(maxOf(1, (cat.newHeight + 30) / 70)).append("\$\n")
                    // Min then max size are printed, e.g. "w,h=(160,44)-(207,82)" for a widget
                    // saved with the fallback sizes. With those values the line above prints col=2
                    // row=1.
                    sb.append("  ").append("w,h=(").append(cat.newWidth).append(',').append(cat.newHeight)
                        .append(")-(").append(cat.xWidth).append(',').append(cat.xHeight).append(")").append("\$\n")
                }
            }
        }

        /** Redraws every placed category widget in the background. */
        @JvmStatic
        fun requestUpdateAllWidgets(context: Context) {
            // Outside the main process the request returns without queuing anything.
            val app = ObjectUtils.createDefault()
            if (!app.isMainProcess) {
                return
            }

            // The id lookup and the enqueue run on the app-wide scope, so the caller is not
            // blocked. A null id array queues nothing, but an empty array is still passed on.
            AppScope.INSTANCE.launch(AppDispatchers.DEFAULT) {
                val ids: IntArray? = widgetIds(app)
                if (null != ids) {
                    WidgetCategoryUpdateWorker.enqueueUpdate(app, ids)
                }
            }
        }
    }

    /**
     * Null options are ignored. Otherwise the stored size is refreshed off the receiver thread,
     * and a redraw is queued only if a bound changed.
     */
    override fun onAppWidgetOptionsChanged(
        context: Context,
        mgr: AppWidgetManager,
        widgetId: Int,
        opts: Bundle?
    ) {
        if (null == opts) {
            return
        }
        val appContext = context.applicationContext
        ReceiverCoroutineLauncher.runAsync(this) {
            val conf = WidgetUtils.loadCategory(WidgetUtils.getCategoryPrefs(appContext), widgetId)

            // The old bounds must be captured before applyWidgetSizeOptions overwrites them in
            // conf, or the comparison below could never see a change.
            val maxWidth = conf.xWidth
            val maxHeight = conf.xHeight
            val minWidth = conf.newWidth
            val minHeight = conf.newHeight
            applyWidgetSizeOptions(appContext, conf, opts)
            if (maxWidth != conf.xWidth || maxHeight != conf.xHeight || minWidth != conf.newWidth || minHeight != conf.newHeight) {
                // Example: a resize that moves newWidth from 160 to 250 queues a redraw of just
                // this widget, while an unchanged report queues nothing.
                WidgetCategoryUpdateWorker.enqueueUpdate(appContext, intArrayOf(widgetId))
            }
        }
    }

    /**
     * Runs off the receiver thread, once for each removed id.
     */
    override fun onDeleted(context: Context, widgetIds: IntArray) {
        val appContext = context.applicationContext
        ReceiverCoroutineLauncher.runAsync(this) {
            val prefs = WidgetUtils.getCategoryPrefs(appContext)
            for (widgetId in widgetIds) {
                // Each deleted id's stored settings are loaded, then removed with its images.
                WidgetUtils.loadCategory(prefs, widgetId).clear(appContext)
            }
        }
    }

    /**
     * Two kinds of work are cancelled: the work tagged "WidgetCategoryUpdateWorker", with any
     * failure swallowed, and the always-pending unique work. The latter carries a different tag,
     * so it needs its own cancel by unique name.
     */
    override fun onDisabled(context: Context) {
        val workManager = WorkManager.getInstance(context)
        try {
            workManager.cancelAllWorkByTag("WidgetCategoryUpdateWorker")
        } catch (ignored: Throwable) {
        }
        WorkManager.getInstance(context).cancelUniqueWork(
            "WidgetCategoryUpdateWorker_AlwaysPending"
        )
    }

    override fun onEnabled(context: Context) {
        run {
            // Both constraints are set to false explicitly, so neither charging nor battery level
            // holds the request back.
            val constraints = Constraints.Builder()
                .setRequiresCharging(false)
                .setRequiresBatteryNotLow(false).build()

            // a unique work delayed by 5000 days, so it stays pending
            val request =
                OneTimeWorkRequest.Builder(WidgetCategoryUpdateWorker::class.java)
                    .addTag("WidgetCategoryUpdateWorker_AlwaysPending")
                    .setInitialDelay(5000, TimeUnit.DAYS)
                    .setConstraints(constraints)
                    .build()
            // KEEP leaves an already queued request in place, so enabling again does not restart
            // its delay.
            WorkManager.getInstance(context).enqueueUniqueWork(
                "WidgetCategoryUpdateWorker_AlwaysPending",
                ExistingWorkPolicy.KEEP,
                request
            )
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
    }

    /**
     * Stored settings are first moved from the old ids to the new ones. Only then are the current
     * ids read and marked restored, redraws queued, and one log line written per id. Any throwable
     * ends the job silently, leaving the remaining steps undone.
     */
    override fun onRestored(context: Context, oldWidgetIds: IntArray, newWidgetIds: IntArray) {
        val appContext = context.applicationContext
        ReceiverCoroutineLauncher.runAsync(this) {
            try {
                WidgetUtils.updateCategories(appContext, oldWidgetIds, newWidgetIds)
                val widgetIds = widgetIds(appContext)
                if (widgetIds != null && widgetIds.isNotEmpty()) {
                    val mgr = AppWidgetManager.getInstance(appContext)
                    val bundle: Bundle = bundleOf(
                        AppWidgetManager.OPTION_APPWIDGET_RESTORE_COMPLETED to true
                    )
                    for (widgetId in widgetIds) {
                        // Setting the restore-completed option tells the host the restore is done.
                        // Updating options also triggers onAppWidgetOptionsChanged for each id.
                        mgr.updateAppWidgetOptions(widgetId, bundle)
                    }

                    WidgetCategoryUpdateWorker.enqueueUpdate(appContext, widgetIds)
                    for (widgetId in widgetIds) {
                        Logger3.log(appContext, "widget #$widgetId settings restored")
                    }
                }
            } catch (ignore: Throwable) {
            }
        }
    }

    /**
     * Runs the redraw asynchronously after making sure the always-pending work exists.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray?) {
        // A null or empty id array skips all work.
        if (appWidgetIds != null && appWidgetIds.isNotEmpty()) {
            val appContext = context.applicationContext
            ReceiverCoroutineLauncher.runAsync(this) {
                // The always-pending work is recreated here if it is missing (KEEP leaves an
                // existing one alone), with the same request as in onEnabled.
                run {
                    val constraints = Constraints.Builder()
                        .setRequiresCharging(false)
                        .setRequiresBatteryNotLow(false).build()

                    val request =
                        OneTimeWorkRequest.Builder(WidgetCategoryUpdateWorker::class.java)
                            .addTag("WidgetCategoryUpdateWorker_AlwaysPending")
                            .setInitialDelay(5000, TimeUnit.DAYS)
                            .setConstraints(constraints)
                            .build()
                    WorkManager.getInstance(appContext).enqueueUniqueWork(
                        "WidgetCategoryUpdateWorker_AlwaysPending",
                        ExistingWorkPolicy.KEEP,
                        request)
                }

                // Queues a redraw of exactly the ids the host passed in, not every placed widget.
                WidgetCategoryUpdateWorker.enqueueUpdate(appContext, appWidgetIds)
            }
        }
    }
}
