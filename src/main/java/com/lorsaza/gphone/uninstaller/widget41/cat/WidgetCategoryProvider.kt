package com.lorsaza.gphone.uninstaller.widget41.cat

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import androidx.core.os.bundleOf
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import com.lorsaza.gphone.base.work.WorkUtils
import com.lorsaza.gphone.uninstaller.R
import com.lorsaza.gphone.uninstaller.widget41.WidgetImageProvider
import com.lorsaza.gphone.uninstaller.widget41.WidgetImageRefresher
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppCategories
import unnamed.AppDispatchers
import unnamed.AppScope
import unnamed.ArrayUtils2
import unnamed.BaseApplication
import unnamed.BaseApplication2
import unnamed.CategoryHistoryImageRenderer
import unnamed.ControlledRunner
import unnamed.Logger
import unnamed.PendingIntentFactory
import unnamed.RemoteViewsTint
import unnamed.RewardNotifier
import unnamed.runAsync

class WidgetCategoryProvider : AppWidgetProvider() {
    companion object {
        var lastUpdateTime: Long = 0
            private set

        private val pendingUpdates = ControlledRunner<Unit>()

        suspend fun updateWidget(
            context: Context,
            mgr: AppWidgetManager,
            widgetId: Int,
            updateCurve: Boolean
        ) {
            val conf = WidgetSettings.load(
                context.getSharedPreferences("widget_category", Context.MODE_PRIVATE),
                widgetId
            )
            run {
                // A zero in any stored size means the sizes were never recorded. They are filled
                // in from the launcher's options, and only if it returns a bundle.
                if (conf.minWidth == 0 || conf.minHeight == 0 || conf.maxWidth == 0 || conf.maxHeight == 0) {
                    val opts = mgr.getAppWidgetOptions(widgetId)
                    if (opts != null) {
                        applyWidgetSizeOptions(context, conf, opts)
                    }
                }
            }

            // The chart file is rendered on IO before the views point at it. When updateCurve is
            // false, placeholders are shown instead of the files.
            if (updateCurve) {
                val renderer = CategoryHistoryImageRenderer(context, conf)
                withContext(AppDispatchers.IO) {
                    renderer.renderChartImage()
                }
            }

            val pkgName: String = context.packageName
            val fmt: RemoteViews = RemoteViews(pkgName, R.layout.widget41_category)
            fmt.setInt(R.id.top, "setBackgroundColor", conf.backgroundColor)

            if (conf.showMenuBar) {
                fmt.setViewVisibility(R.id.menu_bar_bg, View.VISIBLE)
                val color = conf.backgroundColor
                // menu bar: dark gray with the background's alpha raised by 1.3, capped at 80
                val myAlpha = min((Color.alpha(color) * 1.3f).toInt(), 80)
                // Example: a background alpha of 64 gives 83, capped to 80 (0x50), so the bar
                // color is 0x50303030. An alpha of 50 gives 65, so the color is 0x41303030.
                val myColor = (myAlpha shl 24) or 0x303030
                fmt.setInt(R.id.menu_bar_bg, "setBackgroundColor", myColor)
            } else {
                fmt.setViewVisibility(R.id.menu_bar_bg, View.GONE)
            }
            RemoteViewsTint.setDrawableTint(
                fmt,
                R.id.menu_title,
                conf.textColor,
                PorterDuff.Mode.MULTIPLY
            )
            RemoteViewsTint.setDrawableTint(
                fmt,
                R.id.menu_overflow,
                conf.textColor,
                PorterDuff.Mode.MULTIPLY
            )

            run {
                val intent = Intent(context, WidgetCategoryConfWnd::class.java)
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                // Setting the data to the intent's own URI form makes each widget's intent differ
                // in its data. Request code 0 with FLAG_UPDATE_CURRENT would otherwise let one
                // widget's PendingIntent replace another's, because extras are not compared.
                intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)))
                val pd = PendingIntentFactory.activity(
                    context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
                fmt.setOnClickPendingIntent(R.id.menu_bar, pd)
            }

            fmt.setTextViewText(
                R.id.menu_desc, AppCategories.getCategoryName(
                    conf.categoryId
                )
            )
            fmt.setTextColor(R.id.menu_desc, conf.textColor)

            run {
                if (updateCurve) {
                    fmt.setImageViewUri(
                        R.id.curve_port, WidgetImageProvider.toUri(
                            context,
                            WidgetSettings.curveFile(conf.appWidgetId, context, true)
                        )
                    )
                    fmt.setImageViewUri(
                        R.id.curve_land, WidgetImageProvider.toUri(
                            context,
                            WidgetSettings.curveFile(conf.appWidgetId, context, false)
                        )
                    )
                } else {
                    fmt.setImageViewResource(R.id.curve_port, R.drawable.no_icon)
                    fmt.setImageViewResource(R.id.curve_land, R.drawable.no_icon)
                }

                val svc = Intent(context, (BaseApplication2.get() as BaseApplication).getServiceClass())
                svc.putExtra(RewardNotifier.extraSw, 10)
                // Same data trick, so this PendingIntent is not merged with another intent to the
                // same service class that carries different extras.
                svc.setData(Uri.parse(svc.toUri(Intent.URI_INTENT_SCHEME)))
                val pi = PendingIntentFactory.activity(
                    context, 0, svc,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
                fmt.setOnClickPendingIntent(R.id.curve_port, pi)
                fmt.setOnClickPendingIntent(R.id.curve_land, pi)
            }
            mgr.updateAppWidget(widgetId, fmt)
            // lastUpdate is stamped and saved only when the chart was redrawn.
            if (updateCurve) {
                conf.lastUpdate = System.currentTimeMillis()
                conf.save(context)
            }
        }

        /**
         * A 0 from the launcher means no value was reported and is replaced by a default. For
         * example, a min width of 0 becomes 160. conf is saved on every call, even when nothing
         * changed.
         */
        fun applyWidgetSizeOptions(context: Context, conf: WidgetSettings, opts: Bundle) {
            var i0 = opts.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
            var i1 = opts.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH)
            var i2 = opts.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
            val i3 = opts.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)
            // fall back to default sizes when the launcher reports none
            if (0 == i0) {
                i0 = 160
            }
            if (0 == i1) {
                i1 = 207
            }
            if (0 == i2) {
                i2 = 44
            }
            val maxHeight = if (0 == i3) 82 else i3

            val wcnt = (i0 + 12) / 70
            val hcnt = (i2 + 12) / 70

            conf.minWidth = i0
            conf.maxWidth = i1
            conf.minHeight = i2
            conf.maxHeight = maxHeight
            conf.save(context)
        }

        fun requestUpdateAllWidgets() {
            val app = BaseApplication2.get() as BaseApplication
            if (!app.debuggable) {
                return
            }

            AppScope.launch(AppDispatchers.Default) {
                val ids: IntArray? = ArrayUtils2.getAppWidgetIds(
                    app,
                    WidgetCategoryProvider::class.java
                )
                if (null != ids) {
                    WidgetCategoryUpdateWorker.enqueue(app, ids)
                }
            }
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        mgr: AppWidgetManager,
        widgetId: Int,
        opts: Bundle?
    ) {
        // With no options bundle there are no sizes to apply, so the callback does nothing.
        if (null == opts) {
            return
        }
        val context1 = context.applicationContext
        runAsync {
            val conf = WidgetSettings.load(
                context1.getSharedPreferences("widget_category", Context.MODE_PRIVATE),
                widgetId
            )

            // Take a snapshot of the stored sizes before applyWidgetSizeOptions changes conf. The
            // widget is redrawn only if one of the four values changed, so a repeated callback
            // with the same size enqueues nothing.
            val maxWidth = conf.maxWidth
            val maxHeight = conf.maxHeight
            val minWidth = conf.minWidth
            val minHeight = conf.minHeight
            applyWidgetSizeOptions(context1, conf, opts)
            if (maxWidth != conf.maxWidth || maxHeight != conf.maxHeight || minWidth != conf.minWidth || minHeight != conf.minHeight) {
                WidgetCategoryUpdateWorker.enqueue(context1, intArrayOf(widgetId))
            }
        }
    }

    override fun onDeleted(context: Context, widgetIds: IntArray) {
        val context1 = context.applicationContext
        runAsync(AppDispatchers.IO) {
            for (widgetId in widgetIds) {
                val context2: Context = context1.applicationContext
                val conf =
                    WidgetSettings.load(
                        context2.getSharedPreferences("widget_category", Context.MODE_PRIVATE),
                        widgetId
                    )
                // Each deleted id's stored settings are loaded, then removed.
                WidgetSettings.delete(context2, conf)
            }
        }
    }

    override fun onDisabled(context: Context) {
        val workManager = WorkUtils.getWorkManager(context)
        try {
            // Errors from cancelling by tag are ignored, so the unique always-pending work is
            // still cancelled after the last widget is removed.
            workManager.cancelAllWorkByTag("WidgetCategoryUpdateWorker")
        } catch (ignored: Throwable) {
        }
        WorkUtils.cancelUniqueWork(
            WorkUtils.getWorkManager(context),
            "WidgetCategoryUpdateWorker_AlwaysPending"
        )
    }

    override fun onEnabled(context: Context) {
        run {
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
            WorkUtils.enqueueUniqueWork(
                WorkUtils.getWorkManager(context),
                "WidgetCategoryUpdateWorker_AlwaysPending",
                ExistingWorkPolicy.KEEP,
                request
            )
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
    }

    @Suppress("DEPRECATION")
    override fun onRestored(context: Context, oldWidgetIds: IntArray, newWidgetIds: IntArray) {
        val context1 = context.applicationContext
        runAsync(AppDispatchers.IO) {
            try {
                // Settings are moved to the new ids before the widget ids are listed, so the
                // updates enqueued below use the restored settings. Any failure here is swallowed.
                WidgetSettings.restore(context1, oldWidgetIds, newWidgetIds)
                val widgetIds = ArrayUtils2.getAppWidgetIds(
                    context1,
                    WidgetCategoryProvider::class.java
                )
                if (widgetIds != null && widgetIds.isNotEmpty()) {
                    val mgr = AppWidgetManager.getInstance(context1)
                    // The key matches AppWidgetManager's restore-completed option and is set on
                    // every current widget of this provider.
                    val bundle: Bundle = bundleOf(
                        "appWidgetRestoreCompleted" to true
                    )
                    for (widgetId in widgetIds) {
                        mgr.updateAppWidgetOptions(widgetId, bundle)
                    }

                    WidgetCategoryUpdateWorker.enqueue(context1, widgetIds)
                    for (i in widgetIds.indices) {
                        Logger.info(context1, "widget #" + widgetIds[i] + " settings restored")
                    }
                }
            } catch (ignore: Throwable) {
            }
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray?) {
        // A null or empty id array skips all work, including the image refresh.
        if (appWidgetIds != null && appWidgetIds.isNotEmpty()) {
            val context1 = context.applicationContext
            runAsync {
                // The image refresher runs in its own job and is not awaited, so the update
                // enqueue below does not wait on it.
                AppScope.launch(AppDispatchers.Default) {
                    withContext(AppDispatchers.IO) {
                        WidgetImageRefresher(context1)
                    }
                }

                // The always-pending work is recreated here if it is missing, with the same
                // request as in onEnabled.
                if (!WidgetCategoryUpdateWorker.isAlwaysPendingWorkScheduled(context1)) {
                    val constraints = Constraints.Builder()
                        .setRequiresCharging(false)
                        .setRequiresBatteryNotLow(false).build()

                    val request =
                        OneTimeWorkRequest.Builder(WidgetCategoryUpdateWorker::class.java)
                            .addTag("WidgetCategoryUpdateWorker_AlwaysPending")
                            .setInitialDelay(5000, TimeUnit.DAYS)
                            .setConstraints(constraints)
                            .build()
                    WorkUtils.enqueueUniqueWork(
                        WorkUtils.getWorkManager(context1),
                        "WidgetCategoryUpdateWorker_AlwaysPending",
                        ExistingWorkPolicy.KEEP,
                        request)
                }

                WidgetCategoryUpdateWorker.enqueue(context1, appWidgetIds)
            }
        }
    }
}
