/*
 * updateState(expected, new) on a MutableStateFlow, as the app's code calls it: with a null
 * expected value the new value is set unconditionally, otherwise only if the current value is
 * still `expected` (compareAndSet). Returns whether the value was set. publish = the same;
 * getValue() = value.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

fun <T> MutableStateFlow<T>.updateState(expected: T?, newState: T): Boolean {
    if (expected == null) {
        value = newState
        return true
    }
    return compareAndSet(expected, newState)
}

/** The same as updateState, under the name other callers use. */
fun <T> MutableStateFlow<T>.publish(expected: T?, newState: T): Boolean = updateState(expected, newState)

/** The current value (the decompiled getter form). */
fun <T> kotlinx.coroutines.flow.StateFlow<T>.getValue(): T = value

/** A Compose state's current value, in the same decompiled getter form. */
fun <T> androidx.compose.runtime.State<T>.getValue(): T = value
