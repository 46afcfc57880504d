/*
 * Tracks a pointer gesture by reading each Main pass event and then its Final pass event, and ends
 * once every pointer is released, one is consumed or scrolled, the event type is 2, or the tracked
 * pointer lifts with none still pressed.
 */
package unnamed

suspend fun candidateSelector(source: DensityContinuation, selected: ValueRef, other: ValueRef, cache: CacheSizeHolder) {
	var num = 0

	// Keep reading events until one of the checks marks the gesture as finished
	while (num == 0) {
		val pointerEvent = source.awaitEvent(EventPass.Main)
		val list = pointerEvent.changes

		if (list.all { Checks.isReleased(it) })
			num = 1
		if (list.any { it.isConsumed() || Checks.scrolled(it, source.density.scroll, source.calculateCenterOffset()) })
			num = 1

		if (pointerEvent.type == 2) {
			cache.flag = true
			num = 1
		}

		// This Final pass read happens every time, even after the Main pass checks have ended the
		// gesture.
		val finalEvent = source.awaitEvent(EventPass.Final)
		if (finalEvent.changes.any { it.isConsumed() })
			num = 1

		if (EventChecks.isPointerUp(pointerEvent, (selected.value as PointerChange).id)) {
			// The tracked pointer went up: continue with another pressed pointer, if any
			val next = list.firstOrNull { it.pressed }
			if (next == null) {
				num = 1
			} else {
				selected.value = next
				other.value = next
			}
		} else {
			// If no change carries the tracked id, other becomes null.
			other.value = list.firstOrNull { ObservableValue.same(it.id, (selected.value as PointerChange).id) }
		}
	}
}
