/*
 * A settings row's text slot showing one captured string (the title of UiUtils' form dialog, kind 11; the
 * language row's summary in LambdaDispatcher3, kind 4: the locale's display name or the fallback text).
 */
package unnamed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class TextLambda(@JvmField val text: Any?, @JvmField val kind: Byte) : PrefRowLambda() {
    @Composable
    override fun Content() {
        Text(text?.toString() ?: "")
    }
}
