/*
 * Handles the widget's lifecycle broadcasts. Most callbacks move their work off the receiver via
 * BroadcastReceiverEx.runAsync, using the application context. Per-widget size and grid settings
 * live in WidgetSettings, loaded from the "widget_mua" preferences by widget id. Redraws are
 * handed to WidgetMUAUpdateWorker.enqueueUpdate, which always receives an array of widget ids.
 * Enabling and disabling the widget schedule or cancel the background workers.
 */
package com.lorsaza.gphone.uninstaller.widget41.mua

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import com.lorsaza.gphone.uninstaller.job.UpdateMostUsedAppsWorker
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.ArrayUtils2
import unnamed.BroadcastReceiverEx
import unnamed.Logger3
import unnamed.WidgetSettings
import unnamed.aeh

internal class WidgetMUAProvider : AppWidgetProvider() {
  companion object {
    internal const val DEFAULT_INDEX = 0

    /**
     * A zero option is treated as unset and replaced by a default. Returns true when any of the
     * four dimensions differs from the stored value. Settings are saved on every call, even when
     * nothing changed.
     */
    internal fun applySizeOptions(ctx: Context, st: WidgetSettings, opt: Bundle) : Boolean {
      val minWidth = opt.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH).let {
        if (it == 0) {
          160
        } else {
          it
        }
      }
      val maxWidth = opt.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH).let {
        if (it == 0) {
          207
        } else {
          it
        }
      }
      val minHeight = opt.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT).let {
        if (it == 0) {
          44
        } else {
          it
        }
      }
      val maxHeight = opt.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT).let {
        if (it == 0) {
          82
        } else {
          it
        }
      }
      // grid cells from the widget size, at least one each way
      val rawVSlots = (minWidth + 12) / 70
      val rawHSlots = (minHeight + 12) / 70
      // With the default sizes, width 160 gives (160+12)/70 = 2 columns, and height 44 gives 56/70
      // = 0, which is raised to 1 row.
      val vSlots = if (rawVSlots < 1) 1 else rawVSlots
      val hSlots = if (rawHSlots < 1) 1 else rawHSlots
      // This is compared before the fields below are overwritten, so it checks against the old
      // stored values. Columns and rows are left out because they follow from the widths and
      // heights.
      val ret = minWidth != st.minWidth || maxWidth != st.maxWidth
          || minHeight != st.minHeight || maxHeight != st.maxHeight
      st.columns = vSlots
      st.rows = hSlots
      st.minWidth = minWidth
      st.maxWidth = maxWidth
      st.minHeight = minHeight
      st.maxHeight = maxHeight
      st.save(ctx)
      return ret
    }

    /**
     * Looks up the ids on the aeh.蠸 dispatcher and, when the lookup is non-null, queues one update
     * covering all of them.
     */
    fun RequestUpdateAllWidgets(ctx: Context) {
      val appCtx = ctx.applicationContext
      GlobalScope.launch(aeh.蠸) {
        if (appCtx?.let { ArrayUtils2.getWidgetIds(it, WidgetMUAProvider::class.java) } != null) {
          ArrayUtils2.getWidgetIds(appCtx, WidgetMUAProvider::class.java)?.let {
            WidgetMUAUpdateWorker.enqueueUpdate(appCtx, it)
          }
        }
      }
    }
  }

  override fun onUpdate(ctx: Context, awm: AppWidgetManager, appWidgetIds: IntArray?) {
    // Returns on a null or empty array, so no work is queued.
    if (appWidgetIds.isNullOrEmpty()) {
      return
    }
    val appCtx = ctx.applicationContext
    BroadcastReceiverEx.runAsync(this) {
      val aam = AppWidgetManager.getInstance(appCtx)
      // Ids are passed through ArrayUtils2.filterIds before anything is queued.
      val ids = aam?.let { ArrayUtils2.filterIds(it, appWidgetIds) }
      if (ids != null) {
        WidgetMUAUpdateWorker.enqueueUpdate(appCtx, ids)
      }
    }
  }

  override fun onAppWidgetOptionsChanged(ctx: Context, appWidgetManager: AppWidgetManager?,
      appWidgetId: Int, newOptions: Bundle?) {
    if (newOptions == null) {
      return
    }
    val appCtx = ctx.applicationContext
    BroadcastReceiverEx.runAsync(this) {
      val pref = appCtx.getSharedPreferences("widget_mua", Context.MODE_PRIVATE)
      val st = WidgetSettings.load(pref, appWidgetId)
      val sizeChanged = applySizeOptions(appCtx, st, newOptions)
      // Queues a redraw only on a real size change, so repeated option broadcasts with the same
      // sizes cost no update.
      if (sizeChanged) {
        WidgetMUAUpdateWorker.enqueueUpdate(appCtx, intArrayOf(appWidgetId))
      }
    }
  }

  /**
   * Runs when the last instance is removed and cancels the widget's update work.
   */
  override fun onDisabled(ctx: Context) {
    UpdateMostUsedAppsWorker.scheduleOrCancel(ctx)
    WidgetMUAUpdateWorker.cancelWork(ctx)
  }

  /**
   * Runs when the first instance is added.
   */
  override fun onEnabled(ctx: Context) {
    WidgetMUAUpdateWorker.scheduleAlwaysPending(ctx)
    UpdateMostUsedAppsWorker.scheduleOrCancel(ctx)
  }

  override fun onDeleted(ctx: Context, appWidgetIds: IntArray) {
    val appCtx = ctx.applicationContext
    BroadcastReceiverEx.runAsync(this) {
      // Each deleted id's stored settings are loaded and then removed.
      appWidgetIds.forEach { appWidgetId ->
        val pref = appCtx.getSharedPreferences("widget_mua", Context.MODE_PRIVATE)
        val st = WidgetSettings.load(pref, appWidgetId)
        st.remove(appCtx)
      }
    }
  }

  /**
   * Moves settings from the old ids to the new ones before anything else. Each widget is then
   * flagged with OPTION_APPWIDGET_RESTORE_COMPLETED before its redraw is queued. Any Throwable is
   * swallowed, so a failure midway silently skips the remaining steps.
   */
  override fun onRestored(ctx: Context, oldWidgetIds: IntArray?, newWidgetIds: IntArray?) {
    val appCtx = ctx.applicationContext
    BroadcastReceiverEx.runAsync(this) {
      try {
        WidgetSettings.updateWidgets(appCtx, oldWidgetIds, newWidgetIds)
        val widgetIds = ArrayUtils2.getWidgetIds(appCtx, WidgetMUAProvider::class.java)
        if (widgetIds.isNullOrEmpty()) {
          return@runAsync // no widget
        }
        val awm = AppWidgetManager.getInstance(appCtx)
        val extras = bundleOf(AppWidgetManager.OPTION_APPWIDGET_RESTORE_COMPLETED to true)
        widgetIds.forEach { widgetId ->
          awm.updateAppWidgetOptions(widgetId, extras)
        }
        WidgetMUAUpdateWorker.enqueueUpdate(appCtx, widgetIds)
        widgetIds.forEach {
          Logger3.log(appCtx, "widget #$it settings restored")
        }
      } catch (ex : Throwable) {
        // ignore
      }
    }
  }
}
