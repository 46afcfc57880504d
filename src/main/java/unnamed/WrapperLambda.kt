/*
 * A list row's summary (CaseLambda 13 / 15, DispatchLambda 9, ComposableDispatcher, BubbleSettingsComposable:
 * WrapperLambda(summary, valueState, kind)): shows the summary composable of the row's current value, read
 * from the value's state each time it composes. Called with the composer and the changed flags; the summary
 * takes the value, the composer and the changed flags.
 */
package unnamed

import androidx.compose.runtime.State

class WrapperLambda(private val summary: Any?, private val state: Any?, @JvmField val kind: Byte) : BinaryInvoker {
    constructor(summary: Any?, state: Any?, kind: Int) : this(summary, state, kind.toByte())

    @Suppress("UNCHECKED_CAST")
    override fun invoke(d: Any?, m: Any?): Any? {
        (summary as? Function3<Any?, Any?, Any?, Any?>)?.invoke((state as? State<*>)?.value, d, 0)
        return Unit
    }
}
