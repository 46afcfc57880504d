package unnamed

import java.util.Random

class DropShadowSync (
    private val host: HighUsageBubble,
    private val config: ChartStyle
) {
    suspend fun invokeSuspend() {
        val task = this@DropShadowSync
        val bubble = task.host
        val holder = TaggedHolder(bubble.bubbleState)

        val ball = task.config

        // Position keys are written only when an offset is set; the flags and colours below are
        // always saved.
        if (ball.sizeX != 0 || ball.sizeY != 0) {
            val random: Random = AppBase.random

            val metricsDp5 = DeviceUtils2.getRotation2(CoroutineUtils.defaultScope())
            val enabled = ball.enabled

            val viewDimensions = CoroutineUtils.withContext(Dispatchers2.io, PopupWorker(enabled, bubble, metricsDp5, null)) as NotificationResult
            val viewWidth = viewDimensions.value.first
            val viewHeight = viewDimensions.value.second
            // Target point is the measured view position plus the offset converted from dp to
            // pixels.
            val targetX = viewWidth.toDouble() + DeviceUtils2.dpToPx(ball.sizeX).toDouble()
            val targetY = viewHeight.toDouble() + DeviceUtils2.dpToPx(ball.sizeY).toDouble()
            val windowInfo = viewDimensions.bounds.first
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
        holder.notifySettingsChanged()
        host.updateViews()
        bubble.startRefreshLoop()
    }
}
