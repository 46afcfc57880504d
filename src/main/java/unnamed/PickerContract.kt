/*
 * The sound picker ComposeScreens.showNotyTypeDialog launches for a notification-sound setting: the
 * system ringtone picker of the given RingtoneManager type (the row's request code, 2 = notification
 * sounds), opened on the stored sound (a content Uri string; empty = none). The result is the picked
 * sound's Uri string, null when the picker was cancelled.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

class PickerContract : ActivityResultContract<Pair<Any?, Int>, String?>() {

    override fun createIntent(context: Context, input: Pair<Any?, Int>): Intent {
        val current = (input.first as? String)?.takeIf { it.isNotEmpty() }?.let(Uri::parse)
        return Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
            .putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, input.second)
            .putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true)
            .putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true)
            .putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, current)
    }

    @Suppress("DEPRECATION")
    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        if (resultCode != Activity.RESULT_OK || intent == null) return null
        val picked = intent.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
        return picked?.toString() ?: ""
    }
}
