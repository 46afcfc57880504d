/*
 * A list row's value label (ComposeContentLambda3 kind 13: ValueLabelLambda(label, 28 / 29), label being
 * ResourceMapper's value -> label lookup). Kind 28 is the row's valueToText (value -> label text, for the
 * choice dialog); kind 29 is the remembered composable that shows the label of a value (the summary that
 * SummaryLambda calls with the current value, the composer and the changed flags).
 */
package unnamed

import androidx.compose.runtime.Composer

class ValueLabelLambda(private val label: Any?, @JvmField val kind: Byte) :
    kotlin.jvm.internal.Lambda<Any?>(if (kind.toInt() == 29) 3 else 1), (Any?) -> Any?, (Any?, Any?, Any?) -> Any? {
    constructor(label: Any?, kind: Int) : this(label, kind.toByte())

    @Suppress("UNCHECKED_CAST")
    private fun text(value: Any?): String =
        ((label as? Function1<Any?, Any?>)?.invoke(value) ?: value)?.toString() ?: ""

    /** Kind 28: the label text of a value. */
    override fun invoke(value: Any?): Any? = text(value)

    /** Kind 29: shows the label of a value. */
    override fun invoke(value: Any?, composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        val flags = changed as Int
        if (c.shouldRun(flags and 1, (flags and 0x13) != 0x12)) {
            val shown = text(value)
            runInComposition(c, 0) { androidx.compose.material3.Text(shown) }
        } else {
            c.skipToGroupEnd()
        }
        return Unit
    }
}
