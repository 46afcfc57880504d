package unnamed

import android.text.format.DateUtils
import androidx.glance.appwidget.updateAll
import com.lorsaza.gphone.uninstaller.comm.AppIconHelper
import com.lorsaza.gphone.uninstaller.widget41.cat.WidgetCategoryProvider
import com.lorsaza.gphone.uninstaller.widget41.cat.WidgetCategoryUpdateWorker
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Runs one widget job chosen by caseIndex. Any index other than 0 to 3 refreshes the category
 * widgets.
 */
suspend fun runWidgetRefresh(caseIndex: Int, context: AppBase) {
    when (caseIndex) {
        0 -> {
                // The per-app accent colour caches (dark and light theme) are cleared before
                // updateAll so the redraw recomputes them instead of reusing old entries.
                AppIconHelper.darkAccentCache.clear()
                AppIconHelper.lightAccentCache.clear()
                FindAppsWidget().updateAll(context)
            }
        1 -> {
                delay(5 * DateUtils.SECOND_IN_MILLIS)
                Diagnostics2.logEventWithValue(context, "latest heart beat", TaggedHolder3.getLastHeartBeatTime(context, ProcessHelper.getProcessName(context)))
            }
        2 -> {
                // Give the app a short while to finish initializing
                // (BaseApplication.initialized: set once StartupTask has run.)
                withTimeoutOrNull(2 * DateUtils.SECOND_IN_MILLIS) {
                    while (!BaseApplication.initialized.get()) {
                        delay(50L)
                    }
                }
                // The wait can also end on timeout. If initialization still hasn't finished,
                // the refresh is skipped.
                if (!BaseApplication.initialized.get()) {
                    return
                }
                AppIconHelper.darkAccentCache.clear()
                AppIconHelper.lightAccentCache.clear()
                FindAppsWidget().updateAll(context)
            }
        3 -> {
                try {
                    InitPkgDbHelper.schedulePkgRebuild(context)
                } catch (e: Throwable) {
                    // A scheduling failure is logged and not rethrown, so this job never fails.
                    Diagnostics2.logThrowable(context, "RebuildPkgDailyWorker schedule err", e, false)
                }
            }
        else -> {
            val ids = WidgetUtils.getAppWidgetIds(context, WidgetCategoryProvider::class.java)
            // A null result means there are no ids, so nothing is updated.
            if (ids != null) {
                WidgetCategoryUpdateWorker.enqueueUpdate(context, ids)
            }
        }
    }
}
