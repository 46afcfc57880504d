/*
 * Keeps a short per-work history of worker run times in a JSON object under the ":w" key, fetched
 * from and stored back through DefaultCompat. Each entry holds a worker id "i", a start time "s"
 * and a finish time "f", where an unset time is 0. The updated object is returned on success and
 * Unit on failure.
 */
package unnamed

import java.io.IOException
import java.util.UUID
import java.util.concurrent.CancellationException
import org.json.JSONArray
import org.json.JSONObject

// Operation 0 sets the finish time of the worker's entry, adding the entry if it is missing;
// any other operation adds a new entry with the start time at the front of the list.
internal suspend fun updateLastWorkTime(
    workName: String,
    workerId: UUID,
    timestamp: Long,
    operation: Byte
): Any {
    try {
        val workInfo = DefaultCompat.fetchWorkTimes(workName)

        if (operation.toInt() == 0) {
            val work = workInfo.optJSONArray(":w") ?: JSONArray()
            val uuidStr = workerId.toString()
            var found = false

            var i = 0
            while (i < work.length()) {
                val current = work.getJSONObject(i)
                // optString falls back to an empty string, so entries without "i" never match a
                // worker's UUID.
                if (uuidStr == current.optString("i", "")) {
                    found = true
                    current.put("f", timestamp)
                    break
                }
                i++
            }

            if (!found) {
                // Shifts at most the first four entries right by one to free index 0; with three
                // entries, 2 moves to 3, 1 to 2 and 0 to 1, leaving four.
                var j = minOf(4, work.length())
                while (j >= 1) {
                    work.put(j, work.get(j - 1))
                    j--
                }
                val entry = JSONObject()
                entry.put("i", workerId.toString())
                entry.put("s", 0L)
                entry.put("f", timestamp)
                work.put(0, entry)
            }
            workInfo.put(":w", work)
        } else {
            val work = workInfo.optJSONArray(":w") ?: JSONArray()

            var j = minOf(4, work.length())
            while (j >= 1) {
                work.put(j, work.get(j - 1))
                j--
            }
            val entry = JSONObject()
            entry.put("i", workerId.toString())
            entry.put("s", timestamp)
            entry.put("f", 0L)
            workInfo.put(":w", work.put(0, entry))
        }
        DefaultCompat.storeWorkTimes(workName, workInfo)
        return workInfo
    } catch (t: Throwable) {
        // Cancellation and I/O failures are dropped without a report; anything else is reported,
        // and then the function returns Unit.
        val cancellation = t is CancellationException
        if (!cancellation && t !is IOException) {
            PlaceUtils.reportError(
                "failed to set last do work time for for work, $workName",
                t
            )
        }
    }
    return Unit
}
