/*
 * Pieces of MultiLambda's pause-time preference row (kind 21: high_usage_pause_enable_time, 0..10
 * seconds, default 3), beside CaseLambda's count row (CountPreferenceParts.kt): PauseTimeText (kind 0:
 * the summary, pref_hur_pause_enable_desc with the duration, as AppPrefs writes it; kind 1: the
 * duration alone, the dialog's value label), StateSummaryLambda (the row's summary for the stored
 * value), ListBlock2 (the dialog's edited value, a float state started from the stored one) and
 * RangeContentLambda (the dialog body: the label for the edited value over a slider).
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import com.lorsaza.gphone.uninstaller.R
import kotlin.math.roundToInt

typealias ListBlock2 = FloatStateInvoker

class PauseTimeText(private val context: Context, @JvmField val kind: Byte) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(seconds: Any?, composer: Composer, changed: Int) {
        val duration = DateSizeUtils.formatDurationText(context, (seconds as Number).toLong() * 1000L, 0, Int.MAX_VALUE)
        val text = if (kind.toInt() == 0) context.getString(R.string.pref_hur_pause_enable_desc, duration) else duration
        runInComposition(composer, 0) { Text(text) }
    }
}

class StateSummaryLambda(private val content: ComposableLambda, private val value: State<*>) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        runUnlessSkipping(composer, changed) { content.invoke(value.value, currentComposer, 0) }
    }
}

class RangeContentLambda(
    private val range: FloatRange,
    private val defaultValue: Int,
    private val label: ComposableLambda,
    private val edited: MutableFloatState,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        runUnlessSkipping(composer, changed) {
            Column {
                label.invoke(edited.floatValue.roundToInt(), currentComposer, 0)
                // One step per whole second between the ends.
                val steps = (range.endInclusive - range.start).toInt() - 1
                Slider(value = edited.floatValue, onValueChange = { edited.floatValue = it }, valueRange = range.start..range.endInclusive, steps = steps)
            }
        }
    }
}
