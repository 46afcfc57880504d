/*
 * Compose animation types under the names AuthCallStep's copy of VectorizedSpringSpec (kind 27)
 * uses: SpringFloatSpec = FloatSpringSpec(dampingRatio, stiffness, visibilityThreshold); FloatVector
 * stands in for Compose's AnimationVector, whose size and get are internal to Compose (one spring
 * per element: size(), get(i)).
 */
package unnamed

typealias SpringFloatSpec = androidx.compose.animation.core.FloatSpringSpec

abstract class FloatVector {
    abstract fun size(): Int

    abstract operator fun get(index: Int): Float
}
