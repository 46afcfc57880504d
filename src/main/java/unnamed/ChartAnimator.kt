/*
 * Animates a chart between two times counted in whole minutes, pushing each frame's value into
 * chartData and redrawing chartView. animate suspends until the animator ends, then commits the
 * target value and clears isAnimating.
 */
package unnamed

import android.animation.ValueAnimator
import com.lorsaza.gphone.uninstaller.comm.ChartView

// ─────────────────────────────────────────────
//  Animation helper
// ─────────────────────────────────────────────

class ChartAnimator(
    val startMillis: Long,
    val endMillis: Long,
    val chartData: ChartBarRenderer,
    val chartView: ChartView,
) {

    suspend fun animate() {
        // The animated values are whole minutes.
        val valueAnimator = ValueAnimator.ofInt(
            (startMillis / 60000L).toInt(),
            (endMillis / 60000L).toInt(),
        ).apply {
            duration = chartData.animDurationMillis
            addUpdateListener { animator ->
                chartData.updateValue(animator.animatedValue as Int, false)
                chartView.invalidate()
            }
        }
        valueAnimator.start()
        valueAnimator.awaitEnd()
        chartData.commitValue(chartData.targetValue())
        chartData.isAnimating = false
    }
}
