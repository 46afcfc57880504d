/*
 * Emits one Material 3 text from code that holds the Composer itself (the app's merged lambda
 * classes call composables in their compiled form: the arguments, then the composer, the changed
 * bits and the defaults mask). The text, modifier and colour are taken from the call; a set bit in
 * the defaults mask (bit 1 = modifier, bit 2 = colour) or a null/unspecified value means the
 * default. All other parameters keep the Text defaults, as every caller asks.
 */
package unnamed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

object TextComposable {
    // A composable lambda is, once compiled, a Function of its arguments plus (Composer, changed).
    private val textBlock: @Composable (String, Modifier, Long) -> Unit = { text, modifier, color ->
        Text(text, modifier, if (color == 0L) Color.Unspecified else Color(color.toULong()))
    }

    @JvmStatic
    fun Text(
        text: Any?, modifier: Any?, color: Long, fontSize: Long, fontStyle: Any?, letterSpacing: Long,
        decoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        style: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int
    ) {
        val mod = if (defaults and 2 != 0 || modifier !is Modifier) Modifier else modifier
        val col = if (defaults and 4 != 0) 0L else color
        // The compiled lambda is a ComposableLambda (Function2..Function21 at once); a Kotlin cast to Function5 checks
        // the arity, which Kotlin reads as 2 from such a class, so it is called through the runtime's own interface.
        (textBlock as ComposableLambda).invoke(text?.toString() ?: "", mod, col, composer, 0)
    }

    /** The same call under the name the settings lambdas use as TextLabel.show. */
    @JvmStatic
    fun show(
        text: Any?, modifier: Any?, color: Long, fontSize: Long, fontStyle: Any?, letterSpacing: Long,
        decoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        style: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int
    ) = Text(text, modifier, color, fontSize, fontStyle, letterSpacing, decoration, lineHeight, overflow, softWrap,
        maxLines, minLines, style, composer, changed, changed1, defaults)

    /** The same call under the name DialogContentLambda uses. */
    @JvmStatic
    fun render(
        text: Any?, modifier: Any?, color: Long, fontSize: Long, fontStyle: Any?, letterSpacing: Long,
        decoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        style: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int
    ) = Text(text, modifier, color, fontSize, fontStyle, letterSpacing, decoration, lineHeight, overflow, softWrap,
        maxLines, minLines, style, composer, changed, changed1, defaults)

    /** The same call under the other names the merged classes use. */
    @JvmStatic
    fun text(
        text: Any?, modifier: Any?, color: Long, fontSize: Long, fontStyle: Any?, letterSpacing: Long,
        decoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        style: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int
    ) = Text(text, modifier, color, fontSize, fontStyle, letterSpacing, decoration, lineHeight, overflow, softWrap,
        maxLines, minLines, style, composer, changed, changed1, defaults)

    /** The same under the name MultiLambda's cards call (ActionRunner.showText). */
    @JvmStatic
    fun showText(
        text: Any?, modifier: Any?, color: Long, fontSize: Long, fontStyle: Any?, letterSpacing: Long,
        decoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        style: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int
    ) = Text(text, modifier, color, fontSize, fontStyle, letterSpacing, decoration, lineHeight, overflow, softWrap,
        maxLines, minLines, style, composer, changed, changed1, defaults)

    @JvmStatic
    fun invoke(
        text: Any?, modifier: Any?, color: Long, fontSize: Long, fontStyle: Any?, letterSpacing: Long,
        decoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        style: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int
    ) = Text(text, modifier, color, fontSize, fontStyle, letterSpacing, decoration, lineHeight, overflow, softWrap,
        maxLines, minLines, style, composer, changed, changed1, defaults)
}

/** TextComposable under the name ComposeContentLambda3 calls it by (TextLabel.show). */
typealias TextLabel = TextComposable

/** TextComposable under the name LambdaDispatcher3 calls it by (TextUi.show). */
typealias TextUi = TextComposable

/** TextComposable under the name MultiLambda calls it by (ActionRunner.showText). */
typealias ActionRunner = TextComposable
