/*
 * A preference row (the BasicPreference of the copied preference library): the icon, the text
 * (taking the remaining width) and the widget side by side, centred vertically; the row is clickable
 * when onClick is given (and only while enabled). GmsAvailability.showDialog shows a category title
 * in it; ComposeHelper.ContentWrapper's row (gv1 there) has the same parameters.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object ScaffoldHost {
    @JvmStatic
    @Composable
    fun show(
        textContainer: @Composable () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        iconContainer: (@Composable () -> Unit)? = null,
        widgetContainer: (@Composable () -> Unit)? = null,
        onClick: (() -> Unit)? = null,
    ) {
        val clickModifier = if (onClick != null) Modifier.clickable(enabled = enabled, onClick = onClick) else Modifier
        Row(
            modifier = modifier.fillMaxWidth().then(clickModifier),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            iconContainer?.invoke()
            Box(modifier = Modifier.weight(1f)) { textContainer() }
            widgetContainer?.invoke()
        }
    }
}
