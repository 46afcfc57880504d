/*
 * The summary of a notification-sound setting (ComposeScreens.showNotyTypeDialog): the title of the
 * stored sound as the system names it; an empty value means no sound (the system's "None" label is
 * not public, so the row shows nothing), a sound that cannot be read shows its Uri.
 */
package unnamed

import android.content.Context
import android.media.RingtoneManager
import android.net.Uri

object NotyTypeLabels {
    @JvmStatic
    fun describe(context: Context, value: Any?): String {
        val text = value as? String
        if (text.isNullOrEmpty()) return ""
        return try {
            RingtoneManager.getRingtone(context, Uri.parse(text))?.getTitle(context) ?: text
        } catch (e: Exception) {
            text
        }
    }
}
