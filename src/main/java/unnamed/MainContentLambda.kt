/*
 * The text part of ComposeHelper.ContentWrapper's preference row: the title (content) with the
 * summary (supporting) under it, both dimmed while the row is disabled. leading / trailing are the
 * row's icon and widget: without an icon the text keeps the row's start padding.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp

class MainContentLambda(
    private val leading: Any?,
    private val trailing: Any?,
    private val supporting: Any?,
    private val enabled: Boolean,
    private val content: Any?,
) : PrefRowLambda() {
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun Content() {
        Column(
            modifier = Modifier
                .padding(start = if (leading == null) 16.dp else 0.dp, end = if (trailing == null) 16.dp else 8.dp, top = 12.dp, bottom = 12.dp)
                .alpha(if (enabled) 1f else 0.38f),
        ) {
            (content as? @Composable () -> Unit)?.invoke()
            (supporting as? @Composable () -> Unit)?.invoke()
        }
    }
}

/**
 * The icon part of the same row (ComposeHelper.ContentWrapper's iconContainer; the copied preference library's BasicPreference
 * icon box): at least 56dp wide with the row's 16dp start padding, the icon centred vertically at the start, dimmed while the
 * row is disabled. Nothing without an icon.
 */
class LeadingContentLambda(
    private val leading: Any?,
    private val enabled: Boolean,
) : PrefRowLambda() {
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun Content() {
        val icon = leading as? @Composable () -> Unit ?: return
        Box(
            modifier = Modifier.widthIn(min = 56.dp).padding(start = 16.dp).alpha(if (enabled) 1f else 0.38f),
            contentAlignment = Alignment.CenterStart,
        ) {
            icon()
        }
    }
}
