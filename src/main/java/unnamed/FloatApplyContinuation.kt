/*
 * Sends a float target to the host's start or end animator and does nothing if that animator is
 * null; when useCounter is set, CounterHolder.instance replaces host.listener.
 */
package unnamed

private suspend fun applyStartFloat(host: AnimationHost, value: Float) {
    host.startAnimator?.let {
        val listener = if (host.useCounter) CounterHolder.instance else host.listener
        it.animateTo(value, listener)
    }
}

private suspend fun applyEndFloat(host: AnimationHost, value: Float) {
    host.endAnimator?.let {
        val listener = if (host.useCounter) CounterHolder.instance else host.listener
        it.animateTo(value, listener)
    }
}
