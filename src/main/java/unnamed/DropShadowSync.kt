/*
 * Saves a bubble layout sent to the fixed usage bubble service (command 4): the position offset
 * (as fractions of the status or navigation bar, one pair per bar), the bar choice, the icon flag,
 * the colours and the display mode, then re-applies them to the bubble and refreshes it.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DropShadowSync (
    private val host: UsageBubbleView,
    private val config: ChartStyle
) {
    suspend fun invokeSuspend() {
        val task = this@DropShadowSync
        val bubble = task.host
        val holder = BubblePrefsEditor(bubble.bubbleState)

        val ball = task.config

        // Position keys are written only when an offset is set; the flags and colours below are
        // always saved.
        if (ball.sizeX != 0 || ball.sizeY != 0) {
            val metricsDp5 = DisplayUtils2.getRotation2(ObjectUtils.createDefault())
            val enabled = ball.enabled

            // The bubble's current placement on the chosen bar: its point and the bar rectangle.
            val viewDimensions = withContext(Dispatchers.IO) { computePopupPlacement(enabled, bubble, metricsDp5) }
            val viewWidth = viewDimensions.second.first
            val viewHeight = viewDimensions.second.second
            // Target point is the measured view position plus the offset converted from dp to
            // pixels.
            val targetX = viewWidth.toDouble() + DisplayUtils2.dpToPx(ball.sizeX.toFloat()).toDouble()
            val targetY = viewHeight.toDouble() + DisplayUtils2.dpToPx(ball.sizeY.toFloat()).toDouble()
            val windowInfo = viewDimensions.third.first
            val windowWidth = windowInfo.width()
            val windowHeight = windowInfo.height()

            val percentX: Double
            val percentY: Double
            // A zero-size window gives infinite or NaN fractions, not an exception. E.g. left 0,
            // width 1000, targetX 250 gives percentX 0.25.
            if (windowWidth > windowHeight) {
                percentX = (targetX - windowInfo.left) / windowWidth
                percentY = (targetY - windowInfo.top) / windowHeight
            } else {
                // In a portrait window the axes swap, and the rotation value picks which edge each
                // fraction is measured from.
                when (metricsDp5) {
                    1 -> {
                        percentX = (windowInfo.bottom - targetY) / windowHeight
                        percentY = (targetX - windowInfo.left) / windowWidth
                    }
                    else -> {
                        percentX = (targetY - windowInfo.top) / windowHeight
                        percentY = (windowInfo.right - targetX) / windowWidth
                    }
                }
            }

            // Separate keys keep one saved position for each enabled state.
            if (ball.enabled) {
                holder.putDouble("f_x_sb", percentX)
                holder.putDouble("f_y_sb", percentY)
            } else {
                holder.putDouble("f_x_nb", percentX)
                holder.putDouble("f_y_nb", percentY)
            }
        }

        holder.putBoolean("f_snb", ball.enabled)
        holder.putBoolean("f_ic", ball.visible)
        holder.putInt(ball.shadowColor, "f_bgc")
        holder.putInt(ball.highlightColor, "f_txc")
        holder.putInt(ball.strokeWidth, "f_sf")
        holder.apply()
        host.updateViews()
        bubble.startRefreshLoop()
    }
}
