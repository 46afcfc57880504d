/*
 * The app's Material 3 theme around Compose screens (the setup wizard, the AI daily summary):
 * dynamic colours from the wallpaper on Android 12 and later, the default light or dark scheme
 * before, following the system night mode. The content is the screen's composable lambda.
 */
package unnamed

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.platform.LocalContext

object ContentHost {
    /** Runs content inside the app theme (AppSetupContent's host). */
    @JvmStatic
    @Composable
    fun render(content: ComposableLambda) {
        val dark = isSystemInDarkTheme()
        val context = LocalContext.current
        val colors = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (dark) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        } else {
            if (dark) darkColorScheme() else lightColorScheme()
        }
        MaterialTheme(colorScheme = colors) {
            content.invoke(currentComposer, 0)
        }
    }

    /** Same theme under the name the AI daily summary window calls it by. */
    @JvmStatic
    @Composable
    fun Content(content: ComposableLambda) {
        render(content)
    }
}
