/*
 * Window-less composables of the settings pages, by kind. Kinds 9, 10 and 11 are the summaries of showPrefsDialog rows
 * (an ActionCallback called with the loaded value, the composer and the changed flags): the value as text (a count of
 * ignored apps / names). Kinds 2, 3, 4 and 8 are the extra content blocks under DispatchLambda's root setting cards:
 * their text is not named anywhere in the tree, so they show nothing.
 */
package unnamed

import androidx.compose.runtime.Composable

class ByteSupplier(@JvmField val kind: Byte) : BinaryInvoker, ActionCallback {
    private val empty: @Composable () -> Unit = {}

    /** The extra content block form (composer, changed flags). */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(d: Any?, m: Any?): Any? {
        (empty as Function2<Any?, Any?, Any?>).invoke(d, m)
        return Unit
    }

    /** The summary form (value, composer, changed flags). */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?, composer: Any?, changed: Any?): Any? {
        val text = value?.toString() ?: return Unit
        ((@Composable { ComposeBridge.Text(text) }) as Function2<Any?, Any?, Any?>).invoke(composer, changed)
        return Unit
    }
}
