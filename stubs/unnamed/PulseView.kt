/*
 * Stands in for the tap-target prompt view (MaterialTapTargetPrompt's PromptView with its focal
 * pulse, not on the class path) as AuthCallStep's copy of the pulse animation listener
 * (onAnimationProgress) drives it: a ring around the focal circle that grows and fades, an inner
 * circle that breathes around baseRadius, and the scale the focal eases to. updateGeometry
 * recomputes the dirty rectangle the listener invalidates.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.view.View
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max

open class PulseView(context: Context) : View(context) {
    @JvmField var baseRadius = 0f
    @JvmField var ringRadius = 0f
    @JvmField var ringAlpha = 0
    @JvmField var innerRadius = 0f
    @JvmField var pulseRange = 0f
    @JvmField var currentScale = 1f
    @JvmField var targetScale = 1f
    @JvmField var centerX = 0f
    @JvmField var centerY = 0f
    @JvmField var focalColor = 0xffffffff.toInt()
    @JvmField val invalidRect = Rect()
    @JvmField var outlinePath: Path? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** The dirty rectangle: the larger of ring and inner circle, scaled, around the centre. */
    fun updateGeometry() {
        val r = max(ringRadius, innerRadius) * currentScale
        invalidRect.set(floor(centerX - r).toInt(), floor(centerY - r).toInt(), ceil(centerX + r).toInt(), ceil(centerY + r).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = focalColor
        paint.alpha = ringAlpha
        canvas.drawCircle(centerX, centerY, ringRadius * currentScale, paint)
        paint.alpha = 255
        canvas.drawCircle(centerX, centerY, innerRadius * currentScale, paint)
    }
}
