/*
 * Fires every registered event once the reported state counts as fully visible.
 */
package unnamed

import dramerex.c3
import dramerex.ey3
import dramerex.ub3
import dramerex.ws3

class VisibilityChecker(
    scope: EventScope,
    events: Map<*, *>,
    callback: ub3
) : VisibilityBase(scope, events, callback), VisibilityListener {

    override suspend fun dispatchVisibility(state: ey3) {
        val visibleRect = state.d
        val contentRect = state.i
        val intersectionRect = state.g

        val visibleWidth = visibleRect.width()
        val visibleHeight = state.d.height()

        // A rectangle counts only when its flag is set and its size equals the visible
        // rectangle's, e.g. visible 100x50 with intersection 100x49 fails.
        val intersectionValid =
            state.h && intersectionRect.height() == visibleHeight && intersectionRect.width() == visibleWidth

        val contentValid =
            state.j && contentRect.height() == visibleHeight && contentRect.width() == visibleWidth

        val isFullVisible = intersectionValid && contentValid

        if (isFullVisible) {
            // Each name and handler pair is wrapped in c3 and ws3 and launched in the event scope;
            // nothing is launched unless both checks pass.
            for ((key, value) in map as Map<*, *>) {
                val name = key as String
                val handler = value as VisibilityCallback
                val eventScope = scope as EventScope
                val event = c3(name, handler, null, 16)
                val wsEvent = ws3(event, null)
                CoroutineLauncher.launch(eventScope, EmptyFlow.context, 0, wsEvent, 2)
            }
        }
    }
}
