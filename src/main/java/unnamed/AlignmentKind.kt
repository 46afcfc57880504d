/*
 * Implements many small interfaces in one class carrying a kind byte: window-bounds sessions from
 * a context, fit-scale computation and mask trimming, key-agreement lookup, JSON model parsing,
 * byte slicing and point parsing. Only toString reads kind, so calls share no state and can run in
 * any order. The companion holds shared bias constants using -1, 0 and 1 per axis, plus fixed
 * AlignmentKind instances numbered 2 to 16.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.inputmethodservice.InputMethodService
import android.view.WindowManager
import java.security.Provider
import javax.crypto.KeyAgreement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import androidx.compose.ui.BiasAlignment
import androidx.window.layout.WindowMetrics
import androidx.window.layout.WindowMetricsCalculator

class AlignmentKind(val kind: Byte) : ContextKey, EngineProvider,
    WindowMetricsFactory, CacheEntryParser, ByteCopier, FitEvaluator, PointValueParser, SharedInstance {

    override fun toString(): String {
        return when (kind) {
            // Kind 20 prints as "Empty". Every other kind falls back to the default object string.
            20.toByte() -> "Empty"
            else -> super.toString()
        }
    }

    override fun adjustMask(rect: RectF, f: Float, result: FitResult) {
        // The bottom moves up by the height change scaled by f. For example, startHeight 100,
        // endHeight 60 and f 0.5 raise it by 20. Because of abs, growth and shrinkage trim alike.
        rect.bottom -= Math.abs(result.endHeight - result.startHeight) * f
    }

    override fun createSessionForActivity(activity: Activity, metrics: ContextMetric): WindowMetrics {
        // The version-specific bounds policy is androidx.window's own, reached through its calculator.
        return WindowMetrics(
            WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity).bounds,
            metrics.measure(activity))
    }

    override fun computeScale(t: Float, c1: Float, c2: Float, a1: Float, a2: Float, b1: Float, b2: Float): FitResult {
        val factor = ViewGeometry.interpolateClamped(a1, b1, c1, c2, t, true)
        // The same factor is divided by a1 and by b1, so a1 * scaleX and b1 * scaleY both equal
        // factor. For example, a1 50, b1 200 and factor 100 give scaleX 2 and scaleY 0.5. Float
        // division by a zero a1 or b1 yields infinity or NaN rather than throwing.
        val scaleX = factor / a1
        val scaleY = factor / b1
        return FitResult(scaleX, scaleY, factor, a2 * scaleX, factor, b2 * scaleY)
    }

    override fun createEngine(
        getdata: String,
        fortify: Provider?,
    ): KeyAgreement =
        fortify?.let { KeyAgreement.getInstance(getdata, it) }
            ?: KeyAgreement.getInstance(getdata)

    override fun isLarger(a: FitResult): Boolean = a.startHeight > a.endHeight

    override fun createSession(context: Context, metrics: ContextMetric): WindowMetrics? {
        // The host activity may not be a direct context of the context given. So we need to
        // traverse the context hierarchy to find the host activity. If the chain ends in a
        // context that is not a wrapper, the given context is used instead.
        var hostContext: Context = context
        while (true) {
            if (hostContext !is ContextWrapper) {
                hostContext = context
                break
            }
            if (hostContext is Activity || hostContext is InputMethodService) {
                break
            }
            // A null base stops the walk at the current wrapper, which is then matched below as it
            // is.
            val baseContext = hostContext.baseContext ?: break
            hostContext = baseContext
        }

        // An Application is reached when context is itself one: the walk passes it, hits a
        // non-wrapper and resets to context. For such contexts the bounds span the default
        // display's full real size from the origin.
        return when (hostContext) {
            is Activity -> createSessionForActivity(hostContext, metrics)
            is InputMethodService, is Application -> {
                val display =
                    (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                val displaySize = Point().apply { display.getRealSize(this) }
                val bounds = Rect(0, 0, displaySize.x, displaySize.y)
                WindowMetrics(bounds, metrics.measure(context))
            }
            else -> {
                // Any other context is reported through ArgumentErrors.fail and, if that call
                // returns, yields null.
                Failures.illegalArgument("Must provide a UiContext or Application Context")
                null
            }
        }
    }

    suspend fun loadContexts(context: Context): ArrayList<Any> {
        val contextList = ArrayList<Any>()
        withContext(Dispatchers.IO) {
            // The list is filled on the background dispatcher and handed back only after that
            // block completes.
            GenAiCachedContexts.readInto(context, contextList)
        }
        return contextList
    }

    /**
     * getString throws JSONException when name, path or prompt_prefix is missing. model_name alone
     * defaults to "unknown".
     */
    override fun parseModel(json: JSONObject): StoredValue =
        CachedContext(
            json.getString("name"),
            json.getString("path"),
            json.getString("prompt_prefix"),
            json.optString("model_name", "unknown"),
        )
    override fun copyBytes(offset: Int, source: ByteArray, length: Int): ByteArray {
        // arraycopy throws when offset plus length runs past the end of source.
        return ByteArray(length).apply { System.arraycopy(source, offset, this, 0, length) }
    }
    override fun createSessionFallback(context: Context, metrics: ContextMetric): WindowMetrics {
        return WindowMetrics(
            WindowMetricsCalculator.getOrCreate().computeMaximumWindowMetrics(context).bounds,
            metrics.measure(context))
    }
    override fun readPointF(reader: ValueSource2, scale: Float): ScaleValue {
        // A peek result of 1 is treated as an enclosing array. Extra values after x and y are
        // skipped so endArray meets the closing bracket.
        val isParenthesized = reader.peek() == 1
        if (isParenthesized) reader.beginArray()
        val x = reader.nextDouble().toFloat()
        val y = reader.nextDouble().toFloat()
        while (reader.hasNext()) {
            reader.skipValue()
        }
        if (isParenthesized) reader.endArray()
        // Coordinates are percentages of scale. For example, x 50 with scale 2 gives 1.0.
        return ScaleValue(x / 100.0f * scale, y / 100.0f * scale)
    }

    companion object {
        // Compose's bias alignments (Alignment.TopStart ... BottomEnd, Start/CenterHorizontally/End,
        // Top/CenterVertically/Bottom).
        @Volatile var instance: AlignmentKind? = null
        @JvmField
        val TOP_LEFT = BiasAlignment(-1f, -1f)
        @JvmField
        val TOP_CENTER = BiasAlignment(0f, -1f)
        @JvmField
        val TOP_RIGHT = BiasAlignment(1f, -1f)
        @JvmField
        val CENTER_LEFT = BiasAlignment(-1f, 0f)
        @JvmField
        val CENTER = BiasAlignment(0f, 0f)
        @JvmField
        val CENTER_RIGHT = BiasAlignment(1f, 0f)
        @JvmField
        val BOTTOM_LEFT = BiasAlignment(-1f, 1f)
        @JvmField
        val BOTTOM_CENTER = BiasAlignment(0f, 1f)
        @JvmField
        val BOTTOM_RIGHT = BiasAlignment(1f, 1f)
        @JvmField
        val HORIZONTAL_START = BiasAlignment.Horizontal(-1f)
        @JvmField
        val HORIZONTAL_CENTER = BiasAlignment.Horizontal(0f)
        @JvmField
        val HORIZONTAL_END = BiasAlignment.Horizontal(1f)
        @JvmField
        val VERTICAL_START = BiasAlignment.Vertical(-1f)
        @JvmField
        val VERTICAL_CENTER = BiasAlignment.Vertical(0f)
        @JvmField
        val VERTICAL_END = BiasAlignment.Vertical(1f)
        val KIND_2 = AlignmentKind(2)
        val KIND_3 = AlignmentKind(3)
        val KIND_4 = AlignmentKind(4)
        val KIND_5 = AlignmentKind(5)
        val KIND_6 = AlignmentKind(6)
        val KIND_7 = AlignmentKind(7)
        val KIND_8 = AlignmentKind(8)
        val KIND_9 = AlignmentKind(9)
        val KIND_10 = AlignmentKind(10)
        val KIND_11 = AlignmentKind(11)
        val KIND_12 = AlignmentKind(12)
        val KIND_13 = AlignmentKind(13)
        val KIND_14 = AlignmentKind(14)
        val KIND_15 = AlignmentKind(15)
        val KIND_16 = AlignmentKind(16)

        /** The WindowMetricsFactory below API 30 (DispatchLambda2's window-size lookup); createSession does not depend on the kind. */
        @JvmField
        val DEFAULT = AlignmentKind(0)
    }
}
