/*
 * On a media view state change, checks two rects of the state against the size of state.d, each
 * rect only when its flag is set. When both match, it launches one "onMediaViewFullyVisible"
 * message per entry of b on a, using the callback context.
 */
package unnamed

import dramerex.fb3
import dramerex.lg1
import dramerex.o53
import dramerex.uh0
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MediaViewVisibilityTracker(
    scope: CoroutineScope,
    map: Map<*, *>
) : uh0(scope, map), MediaViewStateListener {

    override suspend fun onMediaViewStateChanged(state: fb3) {
        val width = state.d.width()
        val height = state.d.height()
        // A match needs equal width and equal height; for example, d at 100x50 and g at 100x50
        // with h true matches.
        val firstRectMatches = state.h && state.g.height() == height && state.g.width() == width
        val secondRectMatches = state.j && state.i.height() == height && state.i.width() == width

        if (firstRectMatches && secondRectMatches) {
            // One notification per registered entry
            for (entry in b.entries) {
                // A key that is not a String throws here.
                val key = entry.key as String
                val value = entry.value
                val messageLiteral = lg1("onMediaViewFullyVisible", key, value, null)
                a.launch(
                    CoroutineContexts.callbackContext,
                    block = o53(messageLiteral, null) as suspend CoroutineScope.() -> Unit
                )
            }
        }
    }
}
