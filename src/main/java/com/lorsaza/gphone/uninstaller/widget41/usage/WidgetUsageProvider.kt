/*
 * Drives a home-screen usage widget whose redrawing is left to WidgetUsageUpdateWorker. Size
 * changes, restores, updates and the two click broadcasts can each end by passing widget ids to
 * enqueueUpdate. Per-widget settings live in WidgetState, which the callbacks load, change and
 * save before queueing. Apart from onEnabled and onDisabled, the callbacks do their work off the
 * broadcast thread through BroadcastReceiverEx.runAsync. WidgetSizing turns the launcher's size
 * options into stored dimensions plus a column and row count, and also offers a helper that fades
 * a color's alpha.
 */
package com.lorsaza.gphone.uninstaller.widget41.usage

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.work.impl.WorkManagerImpl
import com.lorsaza.gphone.base.work.WorkUtils
import unnamed.AppVerifier
import unnamed.ArrayUtils2
import unnamed.BroadcastReceiverEx
import unnamed.CommonUtils
import unnamed.CoroutineContexts
import unnamed.CoroutineScopes
import unnamed.IconUtils
import unnamed.Logger3
import unnamed.WidgetState

class WidgetUsageProvider : AppWidgetProvider() {

    companion object {
        /**
         * Prefix for the action and extra names below, so each string carries this class's full
         * name and stays distinct from other broadcasts.
         */
        private val CLASS_NAME = WidgetUsageProvider::class.java.name

        @JvmField
        val ACTION_TIMELINE_ITEM_CLICKED = "$CLASS_NAME.ActionTimelineItemClicked"

        @JvmField
        val EXTRA_LONG_VALUE = "$CLASS_NAME.it"

        @JvmField
        val ACTION_TOP_APPS_ITEM_CLICKED = "$CLASS_NAME.ActionTopAppsItemClicked"

        @JvmField
        val EXTRA_STRING_VALUE = "$CLASS_NAME.pn"

        const val ENABLED = true

        /**
         * Refreshes every placed widget of this provider, but only when IconUtils reports mutable
         * icon support. The id lookup runs in an application-scoped background coroutine and holds
         * only the application context. A null or empty id array queues nothing.
         */
        fun launchUsageUpdate(context: Context) {
            if (IconUtils.isMutableIconsSupported(context)) {
                val appContext = context.applicationContext
                CommonUtils.launchCoroutine(
                    CoroutineScopes.APPLICATION,
                    CoroutineContexts.BACKGROUND
                ) {
                    val ids = ArrayUtils2.getAppWidgetIds(appContext, WidgetUsageProvider::class.java)
                    if (ids != null && ids.isNotEmpty()) {
                        WidgetUsageUpdateWorker.enqueueUpdate(appContext, ids)
                    }
                }
            }
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        // Without an options bundle there is nothing to measure, so the stored state stays as it
        // is.
        if (newOptions == null) return

        val appContext = context.applicationContext
        BroadcastReceiverEx.runAsync(this) {
            val state = WidgetState.loadForWidget(appContext, appWidgetId)
            // The old sizes are copied before applySizeOptions overwrites and saves them. A resize
            // that changes only maxWidth still queues a redraw, while a repeat of identical
            // options queues none.
            val oldMaxWidth = state.maxWidth
            val oldMaxHeight = state.maxHeight
            val oldWidth = state.width
            val oldHeight = state.height

            WidgetSizing.applySizeOptions(appContext, state, newOptions)

            if (oldMaxWidth != state.maxWidth ||
                oldMaxHeight != state.maxHeight ||
                oldWidth != state.width ||
                oldHeight != state.height
            ) {
                WidgetUsageUpdateWorker.enqueueUpdate(appContext, intArrayOf(appWidgetId))
            }
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        val appContext = context.applicationContext
        BroadcastReceiverEx.runAsync(
            this,
            CoroutineContexts.COROUTINE_EXCEPTION_HANDLER
        ) {
            for (widgetId in appWidgetIds) {
                val prefs = appContext.getSharedPreferences(
                    "widget_usage",
                    Context.MODE_PRIVATE
                )
                val state: WidgetState = WidgetState.load(prefs, widgetId)
                state.delete(appContext)
            }
        }
    }

    override fun onDisabled(context: Context) {
        val workManager: WorkManagerImpl = WorkUtils.getWorkManager(context)
        // A failure in this call is discarded, so the unique work below is still cancelled.
        runCatching {
            workManager.攭("WidgetUsageUpdateWorker")
        }
        WorkUtils.cancelUniqueWork(
            WorkUtils.getWorkManager(context),
            "WidgetUsageUpdateWorker_AlwaysPending"
        )
    }

    override fun onEnabled(context: Context) {
        // Runs when the first widget of this provider is placed.
        WidgetUsageUpdateWorker.scheduleAlwaysPending(context)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // super dispatches the standard widget broadcasts to the callbacks in this class; the
        // custom click actions are handled after it.
        super.onReceive(context, intent)

        val action = intent.action ?: return
        // Ignore broadcasts when the app identity check fails
        if (AppVerifier.isActive() && AppVerifier.getIdentity(context).hashCode() != -1105923880) return

        val appContext = context.applicationContext
        when (action) {
            ACTION_TIMELINE_ITEM_CLICKED -> {
                // A missing widget id extra reads as 0, and the state for that id is then loaded
                // and saved.
                val widgetId = intent.getIntExtra("appWidgetId", 0)
                @Suppress("UNUSED_VARIABLE")
                val time = intent.getLongExtra(EXTRA_LONG_VALUE, 0L)

                BroadcastReceiverEx.runAsync(this) {
                    val state = WidgetState.loadForWidget(appContext, widgetId)
                    // Toggle between mode 0 and mode 1
                    when (state.mode) {
                        0 -> state.mode = 1
                        1 -> state.mode = 0
                    }
                    state.save(appContext)
                    WidgetUsageUpdateWorker.enqueueUpdate(appContext, intArrayOf(widgetId))
                }
            }
            ACTION_TOP_APPS_ITEM_CLICKED -> {
                val widgetId = intent.getIntExtra("appWidgetId", 0)
                @Suppress("UNUSED_VARIABLE")
                val packageName = intent.getStringExtra(EXTRA_STRING_VALUE)

                BroadcastReceiverEx.runAsync(this) {
                    val state = WidgetState.loadForWidget(appContext, widgetId)
                    // Toggle between mode 0 and mode 2
                    when (state.mode) {
                        0 -> state.mode = 2
                        2 -> state.mode = 0
                    }
                    state.save(appContext)
                    WidgetUsageUpdateWorker.enqueueUpdate(appContext, intArrayOf(widgetId))
                }
            }
        }
    }

    override fun onRestored(context: Context, oldWidgetIds: IntArray, newWidgetIds: IntArray) {
        val appContext = context.applicationContext
        BroadcastReceiverEx.runAsync(this) {
            // Any exception from migration, lookup or option updates is discarded, so a failed
            // restore ends without the log lines.
            runCatching {
                // Stored states are moved from the old ids to the new ones before anything is
                // looked up by the new ids.
                WidgetState.migrateWidgetIds(appContext, oldWidgetIds, newWidgetIds)

                val awi = ArrayUtils2.getAppWidgetIds(appContext, WidgetUsageProvider::class.java)
                if (awi == null || awi.isEmpty()) return@runAsync

                val awm = AppWidgetManager.getInstance(appContext)
                // Setting this option on each widget marks its restore as finished;
                // updateAppWidgetOptions also causes an options-changed broadcast, which reaches
                // onAppWidgetOptionsChanged.
                val bundle = bundleOf("appWidgetRestoreCompleted" to true)
                for (id in awi) {
                    awm.updateAppWidgetOptions(id, bundle)
                }
                WidgetUsageUpdateWorker.enqueueUpdate(appContext, awi)

                for (id in awi) {
                    Logger3.log(appContext, "widget #$id settings restored")
                }
            }
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        // A null or empty id array returns before any background work starts.
        if (appWidgetIds == null || appWidgetIds.isEmpty()) return

        val appContext = context.applicationContext
        BroadcastReceiverEx.runAsync(this) {
            val mgr = AppWidgetManager.getInstance(appContext)
            // The incoming ids go through ArrayUtils2.getValidAppWidgetIds before queuing; with no
            // manager or a null result, nothing is queued.
            val added = if (mgr != null) ArrayUtils2.getValidAppWidgetIds(mgr, appWidgetIds) else null
            if (added != null) {
                WidgetUsageUpdateWorker.enqueueUpdate(appContext, added)
            }
        }
    }

    object WidgetSizing {
        /**
         * Copies the launcher-reported size in dp into state and saves it. A size missing from the
         * bundle reads as 0 and gets a fixed default instead: 160 to 207 wide, 44 to 82 high.
         */
        fun applySizeOptions(context: Context, state: WidgetState, newOptions: Bundle) {
            val cellSize = 70
            val cellPadding = 12

            var minWidth = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
            var maxWidth = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH)
            var minHeight = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
            var maxHeight = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)

            if (minWidth == 0) minWidth = 160
            if (maxWidth == 0) maxWidth = 207
            if (minHeight == 0) minHeight = 44
            if (maxHeight == 0) maxHeight = 82

            @Suppress("UNUSED_VARIABLE")
            val cellsMinWidth = (minWidth + cellPadding) / cellSize
            @Suppress("UNUSED_VARIABLE")
            val cellsMinHeight = (minHeight + cellPadding) / cellSize

            state.width = minWidth
            state.maxWidth = maxWidth
            state.height = minHeight
            state.maxHeight = maxHeight

            // Columns and rows come from the minimum size plus 30, divided by 70 and floored,
            // never below 1. The default width 160 gives 190 / 70 = 2 columns, a width of 250
            // gives 4, and the default height 44 gives 74 / 70 = 1 row.
            state.columns = maxOf(1, (state.width + 30) / cellSize)
            state.rows = maxOf(1, (state.height + 30) / cellSize)

            // The state is saved here even when nothing changed; onAppWidgetOptionsChanged
            // compares the values afterwards.
            state.save(context)
        }

        /**
         * Returns the color with its alpha cut to 60 percent and truncated, keeping red, green and
         * blue. Alpha 255 becomes 153 and alpha 128 becomes 76. Alpha 1 would truncate to 0, so it
         * is kept unchanged, while a fully transparent color stays transparent.
         */
        fun translucentColor(color: Int): Int {
            val alpha = Color.alpha(color)
            var a = (alpha * 0.60f).toInt()
            if (a == 0 && alpha != 0) {
                a = alpha
            }
            // Masking to the low 24 bits clears the old alpha before the new one is shifted into
            // the top byte.
            return (color and 0xFFFFFF) or (a shl 24)
        }
    }
}
