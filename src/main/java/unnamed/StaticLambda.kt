/*
 * The fixed title texts of LambdaDispatcher3's settings rows (R8 group of capture-free composable lambdas,
 * called with the composer and the changed flags): each kind shows the title resource its row is added
 * under (PrefsMenuAction / PrefsPageBuilder / LambdaDispatcher2: ComposeScope.addItem/addEntry/addPreference):
 * 0 row kind 3 (2131887101), 11 row kind 5 (2131886242), 12 row kind 6 (the language title, bl_pref_sel_language_title), 15 row kind 4
 * (2131886337), 16 row kind 7 (2131886329), 18 row kind 8 (2131886193). Kind 17 (row 7's second slot)
 * names no text anywhere in the tree: it shows nothing.
 */
package unnamed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

class StaticLambda(@JvmField val kind: Byte) : (Any?, Any?) -> Any? {
    constructor(kind: Int) : this(kind.toByte())

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val res = when (kind.toInt()) {
            0 -> 2131887101
            11 -> 2131886242
            12 -> com.lorsaza.gphone.uninstaller.R.string.bl_pref_sel_language_title
            15 -> 2131886337
            16 -> 2131886329
            18 -> 2131886193
            else -> return Unit
        }
        val body: @Composable () -> Unit = { Title(res) }
        (body as Function2<Any?, Any?, Any?>).invoke(composer, changed)
        return Unit
    }

    @Composable
    private fun Title(res: Int) {
        Text(stringResource(res))
    }
}
