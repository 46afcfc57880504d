/*
 * Puts a timestamp at index 0 of the ":f" array in the JSON object stored under key, moving
 * earlier entries back, then stores and returns that object.
 */
package unnamed

import org.json.JSONArray
import org.json.JSONObject

suspend fun recentItemUpdater(key: String, timestamp: Long): JSONObject {
    val fileAccess = JsonStore
    val recentItems = fileAccess.fetch(key) as JSONObject
    val interestTypes = recentItems.optJSONArray(":f") ?: JSONArray()
    // Shift existing entries one slot back so the newest lands at index 0, keeping at most five
    for (i in minOf(4, interestTypes.length()) downTo 1) {
        interestTypes.put(i, interestTypes.get(i - 1))
    }
    // For example, [a, b] becomes [a, b, b], then [a, a, b], then [t, a, b].
    recentItems.put(":f", interestTypes.put(0, timestamp))
    fileAccess.store(key, recentItems)
    return recentItems
}
