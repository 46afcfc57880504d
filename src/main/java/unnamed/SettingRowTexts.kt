/*
 * Texts of MultiLambda's yes/no setting cards (kinds 23, 25, 26 and the vibrate card): SettingIconLambda is a
 * card's title content ((composer, changed)), AbstractUiClick the summary under it ((value, composer, changed):
 * the card passes its current value, which the text does not depend on). The texts are the preference
 * screen's (PrefFragment): the reminder button a card shows or hides, and "Show "<button>" on reminders".
 */
package unnamed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.lorsaza.gphone.uninstaller.R

class SettingIconLambda(private val kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val title = when (kind.toInt()) {
            0 -> R.string.hur_dont_remind_recently
            1 -> R.string.hur_dont_remind_today
            2 -> R.string.prefs_item_vibrate
            else -> R.string.pref_high_usage_noty_sound_title
        }
        runInComposition(composer as Composer, changed as Int) { Text(stringResource(title)) }
        return Unit
    }
}

class AbstractUiClick(private val kind: Byte) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(value: Any?, composer: Any?, changed: Any?): Any? {
        val button = when (kind.toInt()) {
            6 -> R.string.hur_dont_remind_anymore
            7 -> R.string.hur_dont_remind_recently
            else -> R.string.hur_dont_remind_today
        }
        runInComposition(composer as Composer, changed as Int) {
            Text(stringResource(R.string.pref_show_dont_remind_btn_desc, stringResource(button)))
        }
        return Unit
    }
}
