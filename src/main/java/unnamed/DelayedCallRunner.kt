/*
 * Hands a delay to one of three kinds of target, picked by mode, and forward decides which of two
 * calls or argument slots gets it.
 */
package unnamed

suspend fun delayedCallRunner(mode: Byte, forward: Boolean, target: Any, delay: Long) {
	when(mode) {
		0.toByte() -> {
			val scheduler = (target as SchedulerHolder).scheduler
			if (forward)
				// When forward is true the delay goes first, otherwise second.
				scheduler.schedule(delay, 0L)
			else
				scheduler.schedule(0L, delay)
		}
		1.toByte() -> {
			val target = target as AdLoadStateHolder
			if (forward)
				target.observeAfter(delay)
			else
				target.observeBefore(delay)
		}
		else -> {
			val target = target as dramerex.pt2
			if (forward)
				dramerex.pt2.c(target, delay)
			else
				dramerex.pt2.d(target, delay)
		}
	}
}
