/*
 * The AI daily summary screen's Compose content: DailySummaryContentLambda's entry variant (0),
 * which wraps the screen body in the app theme.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.lorsaza.gphone.uninstaller.AiSummary.ui.AiDailySummaryWnd

@Composable
fun DailySummaryContent(window: AiDailySummaryWnd) {
    DailySummaryContentLambda(window, 0.toByte()).invoke(currentComposer, 0)
}
