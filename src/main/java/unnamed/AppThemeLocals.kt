/*
 * The theme values the app's option rows read (ActivityWindowHelper: the selected entry's background,
 * the row text colour and style), taken from the Material 3 theme ContentHost installs: the
 * selected background is the colour scheme's secondaryContainer (Material's selected-item container),
 * the content colour onSurface, the body style bodyLarge. LocalTheme computes them from the current
 * MaterialTheme locals, so nothing has to provide it. NB the Java users of ThemeLocals (DualPaneContent,
 * ComposeUiUtils, WindowContentLambda: VALUES / localColorScheme / LocalValues of a missing `Values`
 * holder) name other members of the same theme holder; they are not added here.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

class ThemeColorSet(val selectedBackground: Color, val contentColor: Color)

class ThemeTypeSet(val bodyStyle: TextStyle)

class ThemeValues(val colors: ThemeColorSet, val typography: ThemeTypeSet)

object ThemeLocals {
    @JvmField
    val LocalTheme: ProvidableCompositionLocal<ThemeValues> = compositionLocalWithComputedDefaultOf {
        val scheme = LocalColorScheme.currentValue
        ThemeValues(
            ThemeColorSet(scheme.secondaryContainer, scheme.onSurface),
            ThemeTypeSet(LocalTypography.currentValue.bodyLarge),
        )
    }
}
