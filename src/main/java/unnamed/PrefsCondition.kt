/*
 * Gates a suspend predicate on whether a named SharedPreferences file holds any of the chosen
 * keys. The file is opened lazily and only after the predicate passes.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * Evaluates a [predicate] and then requires that one of [keys] is present in the
 * [SharedPreferences] file `prefsName`, or, when no keys are set, that the file is not empty.
 */
class PrefsCondition(
    val context: Context,
    val prefsName: String,
    keys: Set<String>,
    val predicate: suspend (Any?) -> Boolean,
    val dataStore: DataStoreHolder,
) {
    /**
     * getSharedPreferences is not called until evaluate first reads prefs.value.
     */
    val prefs = LazyHolder {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    }

    // the all-keys marker drops the key filter
    val keys: Set<String>? = if (keys === PrefsKeys.ALL_KEYS) null else keys.toHashSet()

    /**
     * The predicate runs first, so a false result never touches the file. A non-marker empty key
     * set always fails because any() of nothing is false, while the marker (null) passes whenever
     * the file holds any entry.
     */
    suspend fun evaluate(ds: Any?): Boolean {
        if (!predicate(ds)) return false
        val pref = prefs.value
        return keys?.any { pref.contains(it) } ?: pref.all.isNotEmpty()
    }
}
