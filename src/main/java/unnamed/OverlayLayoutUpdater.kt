/*
 * Repositions the overlay bubble after a 200 ms pause. Offsets and bounds are computed on the
 * default dispatcher through PopupWorker, which also gets the f_snb flag (default true) and the
 * rotation. The bounds are copied into the overlay's layout params and the bubble is rotated to
 * suit the screen shape. The window manager then applies the new layout, and a failure there is
 * only logged.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun HighUsageBubble.refreshOverlayLayout() {
    val anchor = overlayView
    val layoutParams = overlayLayoutParams
    val bubble = bubbleView
    delay(200L)   // initial short pause

    val orientation = DeviceUtils2.getRotation2(CoroutineUtils.defaultScope())

    val bounds = withContext(Dispatchers2.Default) {
        showOverlayFlag(orientation)
    }

    val (x, y) = bounds.first
    // first: full area used to pick the rotation, second: bounds applied to the layout params
    val (screenRect, rect) = bounds.third

    // Update layout params
    layoutParams.x = rect.left
    layoutParams.y = rect.top
    layoutParams.width = rect.right
    layoutParams.height = rect.bottom

    // A wider-than-tall area leaves the bubble unrotated. Otherwise the bubble turns about its
    // top-left corner: 270 degrees when orientation is 1, and 90 degrees for any other value.
    if (screenRect.width() > screenRect.height()) {
        bubble.rotation = 0f
    } else {
        if (orientation == 1) {
            bubble.pivotX = 0f
            bubble.pivotY = 0f
            bubble.rotation = 270f
        } else {
            bubble.pivotX = 0f
            bubble.pivotY = 0f
            bubble.rotation = 90f
        }
    }

    // Update position
    bubble.x = x.toFloat()
    bubble.y = y.toFloat()

    try {
        windowManager.updateViewLayout(anchor, layoutParams)
    } catch (e: Throwable) {
        DiagnosticsHelper.logThrowable(anchor.context, "failed to update overlay layout", e, false)
    }
}

suspend fun HighUsageBubble.showOverlayFlag(orientation: Int) =
    withContext(
        Dispatchers2.Default,
        PopupWorker(bubbleState.getBoolean("f_snb", true), this@showOverlayFlag, orientation, null)
    )
