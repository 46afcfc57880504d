/*
 * Reads a JSON object stored as a string preference in the work data store. It returns an empty
 * object when the key is absent or the text doesn't parse, and it drops the ":s", ":e" and ":r"
 * entries.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import org.json.JSONObject

object PreferenceJsonReader {

    @JvmStatic
    suspend fun readJsonPreference(key: String): JSONObject {
        val preferences = WorkStore.WORK_DATA_TAG.getDataStore().data.first() as Preferences?
        val json = preferences?.get(stringPreferencesKey(key))
        if (json == null) {
            return JSONObject()
        }
        return try {
            JSONObject(json)
                .also { it.remove(":s"); it.remove(":e"); it.remove(":r") }
        } catch (e: Throwable) {
            JSONObject()
        }
    }
}
