/*
 * The category chart widget's settings under the name its render step (ComponentHolder2) uses:
 * the same record as WidgetConfig (see its role-named accessors).
 */
package unnamed

typealias ChartWidgetConfig = WidgetConfig

/** The widget's image files, as the render step names them (= WidgetUtils.getWidgetImageFile). */
object ChartFiles {
    @JvmStatic
    fun getImageFile(context: android.content.Context, widgetId: Int, main: Boolean): java.io.File =
        WidgetUtils.getWidgetImageFile(context, widgetId, main)
}

/** The per-period, per-category usage the chart draws (the same cache as the Java twin's UsageStatsCache). */
typealias UsageChartData = UsageStatsCache

/** The caller's continuation that renderChart's own continuation wraps. */
typealias CallerContinuation = kotlin.coroutines.Continuation<Any?>
