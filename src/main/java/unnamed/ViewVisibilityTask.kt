/*
 * The update step of a ScrollLayoutWatcher (run through its AdUpdateCallback holder, one at a
 * time): tells the watcher's owner whether the watched view is on screen. reason 1 = layout or
 * scroll, 2 = started, 3 = paused or stopped (reported as not visible).
 */
package unnamed

import kotlin.coroutines.Continuation

class ViewVisibilityTask(
    private val reason: Int,
    private val watcher: ScrollLayoutWatcher,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend () -> Unit {
    override suspend fun invoke() {
        val w = watcher
        if (w.detached || !w.attached) {
            return
        }
        val view = w.view
        val visible = reason != 3 && view.isShown && view.getGlobalVisibleRect(w.bounds) &&
            w.bounds.width() > 0 && w.bounds.height() > 0
        w.owner.accept(w, visible)
    }
}
