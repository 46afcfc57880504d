/*
 * Refreshes the LAA content on the background dispatcher and, only when it changed, broadcasts an
 * intent limited to this app's package; returns whether it changed.
 */
package unnamed

import android.content.Context
import android.content.Intent
import kotlinx.coroutines.withContext
import org.json.JSONArray

suspend fun notifyContentChanged(context: Context): Boolean {
    val changed = withContext(AppDispatchers.background) { updateLaaContent(context) }
    if (changed) {
        ReceiverHelper.sendBroadcastSafely(
            context,
            Intent("com.lorsaza.gphone.uninstaller.ActionLAAContentChanged").setPackage(context.packageName)
        )
    }
    return changed
}

suspend fun readArrayPreference(key: String): JSONArray {
    // A missing ":f" array yields an empty one.
    return PreferenceJsonReader.readJsonPreference(key).optJSONArray(":f") ?: JSONArray()
}
