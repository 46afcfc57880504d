/*
 * The panes ComposeLambda6's restart kinds recompose (kinds 1, 3, 4, 5; nothing in the build constructs those
 * kinds yet): ResultPane (a Material3 tooltip box: tooltip content over the pane content), TextPairPane (two
 * texts in a column), StatePane (UiHelpers2.AnimatedContainer's restart: the content in a box) and ResourcePane
 * (a Glance image with its description). Called from Java as render(..., composer, changed).
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.glance.GlanceModifier

object ResultPane {
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Composable
    fun render(holder: ResultHolder?, content: ContentLambda?, event: ClickEvent, content2: ContentLambda?) {
        val composer = currentComposer
        TooltipBox(
            positionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider(),
            tooltip = { content?.invoke(composer, 0) },
            state = event
        ) {
            content2?.invoke(composer, 0)
        }
    }
}

object TextPairPane {
    @JvmStatic
    @Composable
    fun render(text: String?, text2: String?, provider: ComposeProvider?, modifier: Modifier) {
        Column(modifier) {
            Text(text ?: "")
            Text(text2 ?: "")
        }
    }
}

object StatePane {
    @JvmStatic
    @Composable
    fun render(modifier: Modifier, state: PaneState?, style: PaneStyle?, content: ContentLambda?) {
        val composer = currentComposer
        Box(modifier) {
            content?.invoke(composer, 0)
        }
    }
}

object ResourcePane {
    @JvmStatic
    @Composable
    fun render(resources: ResourceSet, text: String?, filter: GlanceModifierChain?, color: ColorSpec?) {
        androidx.glance.Image(resources.provider, text, (filter as? GlanceModifier) ?: GlanceModifier)
    }
}
