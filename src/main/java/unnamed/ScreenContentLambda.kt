/*
 * Window-less content lambdas of the settings pages (PrefsMenuAction, PrefsPageBuilder, ActionLambda3), one per kind.
 * Kinds 0, 1, 2, 10 and 12 are enabled conditions (of a showPrefsDialog / showFragmentContent row or a preference):
 * invoke answers true. The others are rows showing the preference their title names (res/values/public.xml): the
 * master switches of the three auto-email report pages (13 daily activity, 14 daily, 16 weekly), the e-mail subject
 * (15), the test e-mail (9: AutoEmailHelper.showAutoEmailPrompt, as the old settings screen's "auto_email_test") and
 * export now (28: the CSV export window, as PrefsActionTask 10). Kind 25 (prefs_screen_title) shows its title only.
 */
package unnamed

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import com.lorsaza.gphone.uninstaller.wnd.ExportToCsvWnd
import kotlin.reflect.typeOf

class ScreenContentLambda(@JvmField val kind: Byte) : PrefRowLambda() {

    override fun invoke(d: Any?, m: Any?): Any? = when (kind.toInt()) {
        0, 1, 2, 10, 12 -> true
        else -> super.invoke(d, m)
    }

    @Composable
    override fun Content() {
        val context = LocalContext.current
        when (kind.toInt()) {
            9 -> PrefRows.TextRow(2131887082) { AutoEmailHelper.showAutoEmailPrompt(context as FragmentActivity) }
            13 -> PrefRows.SwitchRow(2131887097, "auto_email_daily_activity", false)
            14 -> PrefRows.SwitchRow(2131887097, "auto_email_daily", true)
            15 -> SubjectRow()
            16 -> PrefRows.SwitchRow(2131887097, "auto_email_weekly", false)
            28 -> PrefRows.TextRow(2131887072) { ExportToCsvWnd.startWithMode(context, 2) }
            else -> PrefRows.TextRow(2131887263)
        }
    }

    /** "auto_email_subject" (default "[App Usage]", as AppUsageSettings reads it): the value; a click edits it. */
    @Composable
    private fun SubjectRow() {
        val context = LocalContext.current
        val subject = PrefRows.rememberPref("auto_email_subject", "[App Usage]", String::class, typeOf<String>()).value as String?
        var open by remember { mutableStateOf(false) }
        PrefRows.TextRow(2131887093, subject) { open = true }
        if (open) {
            var text by remember { mutableStateOf(subject ?: "") }
            AlertDialog(
                onDismissRequest = { open = false },
                confirmButton = {
                    TextButton(onClick = {
                        open = false
                        PrefRows.store(context, "auto_email_subject", text.trim())
                    }) { Text(stringResource(android.R.string.ok)) }
                },
                dismissButton = { TextButton(onClick = { open = false }) { Text(stringResource(android.R.string.cancel)) } },
                title = { Text(stringResource(2131887093)) },
                text = { OutlinedTextField(value = text, onValueChange = { text = it }, singleLine = true) },
            )
        }
    }
}
