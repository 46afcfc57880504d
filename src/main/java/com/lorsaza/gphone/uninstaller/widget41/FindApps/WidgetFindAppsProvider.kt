/*
 * Refreshes the instances of a home-screen widget in response to system widget callbacks and
 * custom broadcasts, sending each one to a suspend routine that runs through SAR41Updater. Every
 * entry point follows the same pattern: it first offers the work to WidgetGuard.runUnlessBlocked,
 * whose lambda runs it under runBlocking, and if that call returns false it hands the same routine
 * to runAsync on the IO dispatcher. Each routine begins with launchUpdates, so onStateChanged is
 * launched alongside the per-widget work in the same scope. Changed options are also cached in
 * WidgetOptionsCache, and restored widgets have their old ids migrated to the new ones.
 *
 * The routines run on the real Glance receiver/widget internals (SAR41Updater was a copy of them:
 * GlanceAppWidget.update/resize/triggerAction/deleted and GlanceAppWidgetManager.updateReceiver).
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lorsaza.gphone.uninstaller.widget41.FindApps

import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.glance.appwidget.goAsync
import com.lorsaza.gphone.uninstaller.job.UpdateMostUsedAppsWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import unnamed.AppDispatchers
import unnamed.FindAppsWidget
import unnamed.GlanceStateCache
import unnamed.WidgetGuard
import unnamed.WidgetId
import unnamed.WidgetIdMigration
import unnamed.WidgetOptionsCache
import unnamed.launchAsync
import unnamed.runAsync
import unnamed.runWidgetUpdate
import unnamed.WidgetRestoreContinuation

class WidgetFindAppsProvider : GlanceAppWidgetReceiver() {

    /**
     * Runs when the first instance of this widget is placed, so the most-used-apps worker schedule
     * is reevaluated.
     */
    override fun onEnabled(context: Context) {
        UpdateMostUsedAppsWorker.ScheduleOrCancel(context)
    }

    override fun onDisabled(context: Context) {
        // The pending cache is cleared before rescheduling once the last instance is removed, so
        // no entries remain for widgets that no longer exist.
        GlanceStateCache.states.clear()
        UpdateMostUsedAppsWorker.ScheduleOrCancel(context)
    }

    /**
     * Used only for the runAsync fallback paths below.
     */
    val workDispatcher = Dispatchers.IO
    /**
     * One updater per provider instance, shared by every routine here, so state changes and
     * per-widget updates go through the same object.
     */
    @JvmField
    val widgetUpdater: GlanceAppWidget = FindAppsWidget()

    override val glanceAppWidget: GlanceAppWidget
        get() = widgetUpdater

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // A true result means the guarded synchronous path handled the update; otherwise the ids
        // are updated on workDispatcher without holding the broadcast thread.
        if (WidgetGuard.runUnlessBlocked(context) { ctx ->
                runBlocking { updateAllWidgets(this, ctx, appWidgetIds) }
            }) {
            return
        }
        goAsync(workDispatcher) { updateAllWidgets(this, context, appWidgetIds) }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        // don't block the main (UI) thread
        val appContext = context.applicationContext
        GlobalScope.launch(AppDispatchers.launchContext) {
            // The options are stored in a launched coroutine, and the update below starts without
            // waiting for it, so the cache write and the options update have no guaranteed order.
            GlanceStateCache.saveOptions(appContext, appWidgetId, newOptions)
        }
        startOptionsUpdate(
            context,
            appWidgetManager,
            appWidgetId,
            newOptions
        )
    }

    suspend fun updateWidgetOptions(
        scope: CoroutineScope,
        context: Context,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        // The state refresh is launched first and runs concurrently with the session that applies
        // the new options to this one widget.
        launchUpdates(scope, context)
        // Called on the base type: the internal member through the FindAppsWidget fake override crashes the JVM backend.
        widgetUpdater.resize(context, appWidgetId, newOptions)
    }

    suspend fun updateWidgetByKey(
        scope: CoroutineScope,
        context: Context,
        appWidgetId: Int,
        actionKey: String
    ) {
        launchUpdates(scope, context)
        // No options bundle comes with an action trigger, so null is passed and the session just
        // runs the action named by actionKey.
        widgetUpdater.runWidgetUpdate(
            context, WidgetId(appWidgetId), null
        ) { session ->
            session.runAction(actionKey)
        }
    }

    suspend fun updateAllWidgets(
        scope: CoroutineScope,
        context: Context,
        appWidgetIds: IntArray
    ) {
        launchUpdates(scope, context)
        // One async child per id, so all widgets update concurrently and the call suspends until
        // every one finishes; an empty array returns at once.
        appWidgetIds.map { appWidgetId ->
            scope.async {
                widgetUpdater.update(context, appWidgetId)
            }
        }.awaitAll()
    }

    fun launchUpdates(
        scope: CoroutineScope,
        context: Context
    ) {
        // This is not awaited here, but under runBlocking the outer call still waits for it, since
        // runBlocking returns only after its children complete.
        scope.launch {
            GlanceAppWidgetManager(context).updateReceiver(this@WidgetFindAppsProvider, widgetUpdater)
        }
    }

    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    override fun onReceive(context: Context, intent: Intent) {
        try {
            when (intent.action) {
                "androidx.glance.appwidget.action.DEBUG_UPDATE",
                Intent.ACTION_LOCALE_CHANGED -> {
                    val mgr = AppWidgetManager.getInstance(context)
                    // Names this provider's own runtime class, so getAppWidgetIds returns every
                    // instance bound to it when the intent lists no ids.
                    val componentName = ComponentName(context.packageName,
                        javaClass.canonicalName ?: throw IllegalStateException("no canonical name"))
                    val appWidgetIds = if (intent.hasExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)) {
                        intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)
                    } else {
                        mgr.getAppWidgetIds(componentName)
                    }
                    onUpdate(context, mgr, appWidgetIds!!)
                }
                "ACTION_TRIGGER_LAMBDA" -> {
                    val actionKey = intent.getStringExtra("EXTRA_ACTION_KEY")
                        ?: throw IllegalStateException("Intent is missing ActionKey extra")

                    // -1 marks a missing id, so the exception falls into the catch below and the
                    // action is dropped.
                    val appWidgetId = intent.getIntExtra("EXTRA_APPWIDGET_ID", -1)
                    if (appWidgetId == -1) throw java.lang.IllegalStateException("Intent is missing AppWidgetId extra")

                    // The same guard-then-fallback pattern as onUpdate, applied to a single widget
                    // and action key.
                    if (WidgetGuard.runUnlessBlocked(context) { ctx ->
                            runBlocking { updateWidgetByKey(this, ctx, appWidgetId, actionKey) }
                        }) {
                        return
                    }

                    goAsync(workDispatcher) {
                        updateWidgetByKey(this, context, appWidgetId, actionKey)
                    }
                }
                else -> super.onReceive(context, intent)
            }
        } catch (ex: Throwable) {
            // failures while handling a broadcast are ignored
        }
    }

    fun startOptionsUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {

        // The same guard-then-fallback pattern, carrying the new options bundle to
        // updateWidgetOptions.
        if (WidgetGuard.runUnlessBlocked(context) { ctx ->
                runBlocking { updateWidgetOptions(this, ctx, appWidgetId, newOptions) }
            }) {
            return
        }

        goAsync(workDispatcher) {
            updateWidgetOptions(this, context, appWidgetId, newOptions)
        }
    }

    suspend fun updateWidgetsInOrder(
        scope: CoroutineScope,
        context: Context,
        appWidgetIds: IntArray
    ) {
        launchUpdates(scope, context)
        // Unlike updateAllWidgets, the ids are handled one after another in array order rather
        // than concurrently.
        for (appWidgetId in appWidgetIds) {
            widgetUpdater.deleted(context, appWidgetId)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        // Deleted ids go through the sequential routine, using the same guard-then-fallback
        // pattern.
        if (WidgetGuard.runUnlessBlocked(context) { ctx ->
                runBlocking { updateWidgetsInOrder(this, ctx, appWidgetIds) }
            }) {
            return
        }
        goAsync(workDispatcher) { updateWidgetsInOrder(this, context, appWidgetIds) }
    }

    override fun onRestored(context: Context, oldWidgetIds: IntArray, newWidgetIds: IntArray) {
        // The application context is captured because the migration coroutine can outlive this
        // callback and its receiver context.
        val appContext = context.applicationContext
        goAsync(AppDispatchers.launchContext) {
            WidgetRestoreContinuation(appContext, oldWidgetIds, newWidgetIds, null, 1.toByte()).invoke(this)
        }
    }

    companion object
}
