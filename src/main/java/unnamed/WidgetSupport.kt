/*
 * Collects helpers for the uninstaller's widgets and dashboard, with some behavior chosen by the
 * kind given at construction. Static helpers write Find Apps widget settings into a debug log,
 * decide whether the usage widget should show, bind a dashboard fragment to its view models and
 * write a varint to a stream. Instance methods map numbers to ad formats, copy byte ranges, redraw
 * one Glance widget by id and read the unused-app restriction status, turning failures into a
 * quiet return or a zero.
 */
package unnamed

import dramerex.kr0
import dramerex.yf3
import dramerex.yg3
import dramerex.zg3

import android.content.Context

import androidx.concurrent.futures.await
import androidx.core.content.PackageManagerCompat
import androidx.fragment.app.Fragment
import androidx.glance.appwidget.AppWidgetId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import android.appwidget.AppWidgetManager
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewStartUpResult

import com.lorsaza.gphone.uninstaller.widget41.FindApps.WidgetFindAppsProvider
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd

import java.io.IOException
import kotlinx.coroutines.CancellationException

class WidgetSupport(@JvmField val kind: Int) : WebViewCompat.WebViewStartUpCallback {

    companion object {
        @JvmStatic
        fun dumpFindAppsWidgets(context: Context, sb: StringBuilder) {
            val widgetIds = WidgetUtils.getAppWidgetIds(context, WidgetFindAppsProvider::class.java)
            val n = widgetIds?.size ?: 0
            DebugLogUtil.appendSection(sb, "find apps widgets")
            DebugLogUtil.appendEntry(sb, "num", n, false, null)
            // When no widget ids come back, the method stops after the section header and a count
            // of zero.
            if (n <= 0 || widgetIds == null) return
            for (widgetId in widgetIds) {
                // Settings for each widget are read from the widget_find_apps preferences file,
                // keyed by the widget id.
                val cfg = WidgetPrefsUtil.load(
                    context.getSharedPreferences(
                        "widget_find_apps",
                        Context.MODE_PRIVATE
                    ), widgetId
                )
                sb.append("#").append(widgetId).append("$\n")
                sb.append("  quick btns=").append(cfg.labelEnabled).append(" size=")
                    .append(
                        when (cfg.labelStart) {
                            // labelStart 0 prints small, 2 prints large, and any other value,
                            // including 1, prints medium.
                            0 -> "small"
                            2 -> "large"
                            else -> "medium"
                        }
                    ).append("$\n")
                // Rounds the width to the nearest 70 units as grid columns. A width of 110 gives
                // (110+30)/70 = 2, and a width of 20 gives 0, which is raised to the minimum of 1.
                // Rows follow the same rule from the height.
                var col = (cfg.normalWidth + 30) / 70
                if(col < 1) col = 1
                var row = (cfg.normalHeight + 30) / 70
                if(row < 1) row = 1
                sb.append("  col=").append(col).append(" row=").append(row).append("$\n")
                sb.append("  w,h=(").append(cfg.normalWidth).append(",").append(cfg.normalHeight).append(")-(")
                    .append(cfg.expandedWidth)
                    .append(",")
                    .append(cfg.expandedHeight).append(")$\n")
            }
        }

        @JvmStatic
        fun shouldShowWidget(support: WidgetSupport, context: Context): Boolean {
            // All three must hold: the widget is enabled, the environment is ready, and at least
            // one display is on.
            // (That is: app usage V2 on, premium, and the high app or high category usage reminder on.)
            return PrefWnd.isAppUsageV2Enabled() && AdGate.instance.isPremium(context) && (PrefWnd.isHighAppUsageEnabled(context) || PrefWnd.isHighCatUsageEnabled(context))
        }

        @JvmStatic
        fun observeFragmentData(fragment: BaseDashboardFrg, observer: Observer<Any?>) {
            val viewModel = obtainViewModel(fragment)
            // Removes the observers this view lifecycle owner left on resultData, then observes
            // liveData with the same owner so the observer stops when the fragment's view is
            // destroyed.
            viewModel.resultData.removeObservers(fragment.viewLifecycleOwner)
            val owner = fragment.viewLifecycleOwner
            viewModel.liveData.observe(owner, observer)
            val cochanData = ViewModelProvider(fragment).get(EventViewModel::class.java)
            // A refresh event of the shared event model reloads the card's view model.
            cochanData.observeRefresh(owner, Observer<Any?> { viewModel.reload() })
        }

        @JvmStatic
        fun obtainViewModel(frg: Fragment): DashboardViewModel {
            // ViewModelProvider keyed on the fragment returns the same instance on every call, so
            // observeFragmentData and other callers share one model.
            return ViewModelProvider(frg).get(DashboardViewModel::class.java)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun WriteVarint(
            data: Long,
            causalityIterator: yg3,
            sign: Boolean
        ) {
            val pad = 7
            // Mask for the low seven bits of each varint byte
            val FT = longArrayOf(2000490107L, 1476547902L, 1834034217L, 268849430L, 1839467528L, 4368198174L, 449620248L,
                    1652701270L, 1629190168L).let {
                (it[0].inv() and it[1] or it[2]) + (it[0] and it[3] or it[4]) - it[5] + it[6] xor (it[7] % it[8])
            }
            // The copy sign-extended each byte here by an obfuscated shift; only the low byte is written
            // (toByte below), which the sign extension never changes, so it is left out.
            val BIT_MASK: Int  = 0x80
            // With sign set, the value is zigzag-encoded so small negatives stay short: -1 becomes
            // (-2 xor -1) = 1, and 1 becomes 2. Without sign, the bits are used as they are.
            val zigzag = if(sign) data.shl(1) xor (data shr (64 - 1)) else data
            var tmp = zigzag

            var count = 1

            while (true) {
                val write = tmp and FT
                // An unsigned shift by seven, so even a negative value reaches zero and ends the
                // loop.
                tmp = tmp.ushr(pad)
                val cont = if (tmp == 0L) if(count < 0) true else false else true

                // Bit 0x80 is set on every byte that has another byte after it.
                val mask = if (cont) write.toInt() or BIT_MASK else write.toInt()

                causalityIterator.a.write(mask.toByte().toInt())

                if (!cont) break

                count++
            }
        }

        @JvmStatic
        fun wrapLong(newData: Long): zg3 = zg3.a(yf3(newData))
    }

    /**
     * Numbers 0 through 8 map to their kr0 format constants; any other number gives null and so
     * kr0.UNRECOGNIZED.
     */
    fun toAdFormat(number: Int): Any = when (number) {
        0 -> kr0.FORMAT_UNKNOWN
        1 -> kr0.FORMAT_BANNER
        2 -> kr0.FORMAT_INTERSTITIAL
        3 -> kr0.FORMAT_REWARDED
        4 -> kr0.FORMAT_REWARDED_INTERSTITIAL
        5 -> kr0.FORMAT_APP_OPEN
        6 -> kr0.FORMAT_NATIVE
        7 -> kr0.FORMAT_ICON
        8 -> kr0.FORMAT_SWIPEABLE_INTERSTITIAL
        else -> null
    } ?: kr0.UNRECOGNIZED
    override fun onSuccess(result: WebViewStartUpResult) =  Unit

    fun onEnabledChanged(enabled: Boolean) {}

    /**
     * Returns a new array of length bytes taken from bytes at offset; System.arraycopy throws if
     * the range runs past the source.
     */
    fun copyRange(offset: Int, bytes: ByteArray, length: Int): ByteArray {
        val collection = ByteArray(length)
        System.arraycopy(bytes, offset, collection, 0, length)
        return collection
    }



    /**
     * The window argument is not used; the instance gets kind 5.
     */
    constructor(wnd: BaseWnd) : this(5) {
    }

    override fun toString(): String {
        // Only kind 0 has a custom name; other kinds fall back to the default object string.
        return when (kind) {
            0 -> "SharingStarted.Lazily"
            else -> super.toString()
        }
    }

    /**
     * 更新小部件视图.
     * @param app 入口.
     * @param widgetId 小部件 ID.
     */
    suspend fun updateAppWidget(app: AppBase, widgetId: Int) {
        // An unknown id (null widget info) or any other failure gives null, and the method returns
        // without drawing.
        val glanceId = try {
            AppWidgetManager.getInstance(app).getAppWidgetInfo(widgetId) ?: throw IllegalArgumentException("Invalid AppWidget ID.")
            AppWidgetId(widgetId)
        } catch (e: Throwable) {
            null
        } ?: return
        // The cached Glance state for this id is loaded first, then a new FindAppsWidget instance
        // draws it.
        GlanceStateCache.load(app, glanceId)
        val widget: GlanceAppWidget = FindAppsWidget()
        widget.update(app, glanceId)
    }

    suspend fun fetchPackageManagerStatus(context: Context): Int {
        val future = PackageManagerCompat.getUnusedAppRestrictionsStatus(context)
        return try {
            // Any exception from the future but a cancellation is reported as status 0.
            future.await()
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the caller's coroutine is not turned into status 0.
            throw e
        } catch (e: Exception) {
            0
        }
    }
}
