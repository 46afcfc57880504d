/*
 * Keeps a widget's type and filter settings in a Preferences DataStore obtained from PrefsWidget.
 * Loading reads the first emitted snapshot and falls back to type 0 and an empty filter when a key
 * or the whole snapshot is missing. Each save edits one key and then tells MyBackupAgent that the
 * data changed.
 */
package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

import com.lorsaza.gphone.uninstaller.MyBackupAgent

import kotlinx.coroutines.flow.firstOrNull

class WidgetPrefsStore(name: String) : PrefsWidget(name) {
    suspend fun loadWidgetSettings(): FilterPrefs =
            store().data.firstOrNull()?.let {
                val typeValue = it[TYPE_KEY] ?: 0
                val filterValue = it[FILTER_KEY] ?: ""
                FilterPrefs(typeValue, filterValue)
            } ?: FilterPrefs(0, "")

    suspend fun saveFilter(newValue: String) {
        store().edit { prefs ->
            prefs[FILTER_KEY] = newValue
        }
        // The backup notice is sent only after edit has finished writing the new value.
        MyBackupAgent.notifyDataChanged(CoroutineUtils.defaultScope())
    }

    suspend fun saveType(newValue: Int) {
        store().edit { prefs ->
            prefs[TYPE_KEY] = newValue
        }
        MyBackupAgent.notifyDataChanged(CoroutineUtils.defaultScope())
    }

    /** PrefsWidget's data store of this name, typed. */
    @Suppress("UNCHECKED_CAST")
    fun store(): DataStore<Preferences> = getDataStore() as DataStore<Preferences>

    companion object {
        @JvmField
        val WIDGET_FIND_APPS = WidgetPrefsStore("widget_find_apps")

        @JvmField
        val TYPE_KEY = intPreferencesKey("type")

        @JvmField
        val FILTER_KEY = stringPreferencesKey("filter")
    }
}
