/*
 * Implements many small interfaces in one class carrying a kind byte: window-bounds sessions from
 * a context, key-agreement lookup and byte slicing (the fit-scale, JSON model and point-parsing
 * roles were copies of Material/ML Kit/Lottie internals nothing here built, removed). Only toString reads kind, so calls share no state and can run in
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
import androidx.compose.ui.BiasAlignment
import androidx.window.layout.WindowMetrics
import androidx.window.layout.WindowMetricsCalculator
import java.security.Provider
import javax.crypto.KeyAgreement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class AlignmentKind(val kind: Byte) : SessionFactory2 {

    override fun toString(): String {
        return when (kind) {
            // Kind 20 prints as "Empty". Every other kind falls back to the default object string.
            20.toByte() -> "Empty"
            else -> super.toString()
        }
    }

    override fun createSessionForActivity(activity: Activity, metrics: ContextMetric): WindowMetrics {
        // The version-specific bounds policy is androidx.window's own, reached through its calculator.
        return WindowMetrics(
            WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity).bounds,
            metrics.measure(activity))
    }

    fun createEngine(
        getdata: String,
        fortify: Provider?,
    ): KeyAgreement =
        fortify?.let { KeyAgreement.getInstance(getdata, it) }
            ?: KeyAgreement.getInstance(getdata)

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
            insertNewlineBesideCurlyBrackets(context, contextList)
        }
        return contextList
    }

    fun copyBytes(offset: Int, source: ByteArray, length: Int): ByteArray {
        // arraycopy throws when offset plus length runs past the end of source.
        return ByteArray(length).apply { System.arraycopy(source, offset, this, 0, length) }
    }
    override fun createSessionFallback(context: Context, metrics: ContextMetric): WindowMetrics {
        return WindowMetrics(
            WindowMetricsCalculator.getOrCreate().computeMaximumWindowMetrics(context).bounds,
            metrics.measure(context))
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
    }
}
