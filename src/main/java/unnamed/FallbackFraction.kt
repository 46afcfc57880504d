/*
 * Picks a fraction within 0..1 from the first provider, else from the second, else 1.0;
 * runSequence evaluates first, then second.
 */
package unnamed

class FallbackFraction(
    val first: ValueProvider5, val second: ValueProvider5
) {
    suspend fun runSequence() {
        first.evaluate()
        second.evaluate()
    }

    fun validFraction(): Double {
        val primary = first.getDoubleValue()?.toDouble()
        if (primary != null && primary in 0.0..1.0) return primary
        val fallback = second.getDoubleValue()?.toDouble()
        return if (fallback != null && fallback in 0.0..1.0) fallback else 1.0
    }
}
