/*
 * Stand-ins for the Material 3 internals ContentWrapper's copied restart lambdas call (ProvideContentColorTextStyle
 * and its text-only form; internal, with mangled names): run the content with the colour and the font family
 * provided. LocalContentProvider gives the colour as the content colour, StyledContentProvider as the text colour.
 */
package unnamed

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily

object LocalContentProvider {
    @JvmStatic
    @Composable
    fun provide(color: Long, fontFamily: FontFamily?, content: (Composer, Int) -> Any?) {
        CompositionLocalProvider(
            LocalContentColor provides Color(color.toULong()),
            LocalTextStyle provides LocalTextStyle.current.merge(TextStyle(fontFamily = fontFamily)),
        ) {
            content.invoke(currentComposer, 0)
        }
    }
}

object StyledContentProvider {
    @JvmStatic
    @Composable
    fun provide(color: Long, fontFamily: FontFamily?, content: (Composer, Int) -> Any?) {
        CompositionLocalProvider(
            LocalTextStyle provides LocalTextStyle.current.merge(TextStyle(color = Color(color.toULong()), fontFamily = fontFamily)),
        ) {
            content.invoke(currentComposer, 0)
        }
    }
}
