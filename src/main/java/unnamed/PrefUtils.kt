/*
 * Holds small preference helpers: a clamp for text paint alpha, and composable readers that turn
 * the stored notification type into Compose state.
 */
package unnamed

import android.text.TextPaint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd
import kotlin.reflect.typeOf

object PrefUtils {
    /**
     * NaN leaves the paint untouched, and other values clamp to 0..1 before scaling, so 0.5
     * becomes round(127.5) = 128 and 1.7 becomes 255.
     */
    fun applyAlpha(paint: TextPaint, alpha: Float) {
        if (alpha.isNaN()) return
        var a = alpha
        if (a < 0f) a = 0f
        if (a > 1f) a = 1f
        paint.setAlpha(Math.round(a * 255f))
    }
    var sharedStore: SharedStore? = null

    // Recomputed whenever the selected notification type changes.
    @Composable fun readIntPref(): Int =
        remember(notyTypeState().value) { AppUsageSettings.getHighUsageNotyMode() }
    fun checkNotNull(value: Any?, msg: String) { if (value == null) throw NullPointerException("$msg must not be null") }
    @Composable
    fun notyTypeState(): State<String> {
        // The flow and the initial read share the key and the "dlg" default, so the state has a
        // value before the flow's first emission.
        val flow = remember { PrefFlows.observe(String::class.java, "high_usage_noty_type", "dlg", String::class) }
        val initial = remember {
            SharedPrefs.read("high_usage_noty_type", "dlg", String::class, typeOf<String>()) as String
        }
        return flow.collectAsState(initial)
    }
}
