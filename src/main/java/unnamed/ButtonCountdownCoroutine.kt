/*
 * Runs a countdown over a set of buttons. It first schedules a host action, then disables every
 * enabled button while saving its label. Each second it shows the remaining seconds beside the
 * first saved label, then restores the labels and re-enables only the buttons it disabled.
 */
package unnamed

import android.widget.Button
import com.lorsaza.gphone.uninstaller.high.ui.HighUsageRemindWnd
import kotlinx.coroutines.delay
import java.util.ArrayList
import java.util.Locale

class ButtonCountdownCoroutine(
    private val buttons: Array<Button>,
    private val seconds: Int,
    private val locale: Locale,
    private val host: HighUsageRemindWnd
) {

    suspend operator fun invoke() {
        // Waits until the window shows its buttons (remindMode 0), polling every 100 ms.
        AsyncUtils.pollBlockDefault(0L, DispatchLambda2(host, 11.toByte()), 1)

        // Disable the enabled buttons and save their texts
        val originalTexts = ArrayList<CharSequence>()
        val disabledButtons = ArrayList<Button>()
        buttons.forEach { button ->
            if (button.isEnabled) {
                originalTexts.add(button.text)
                disabledButtons.add(button)
                button.isEnabled = false
            }
        }

        // Countdown
        for (i in 1..seconds) {
            // For seconds = 3 the label shows (3), (2), (1) on successive ticks, because 1 +
            // (seconds - i) counts down from seconds to 1.
            if (disabledButtons.isNotEmpty()) {
                disabledButtons[0].text = String.format(locale, "%s (%d)", originalTexts[0], 1 + (seconds - i))
            }
            delay(1000)
        }

        // Restore and enable the disabled buttons
        var index = 0
        // Both lists were filled in the same order, so index pairs each button with its own saved
        // text.
        disabledButtons.forEach { button ->
            button.text = originalTexts[index++]
            button.isEnabled = true
        }
    }
}
