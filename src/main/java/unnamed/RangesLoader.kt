/*
 * Reads the JSON preference under key and splits its ":w" array of objects into parallel lists of
 * their "s" and "f" longs, with 0 where one is missing.
 */
package unnamed

import org.json.JSONArray
import org.json.JSONObject

suspend fun loadRanges(key: String): Pair<List<Long>, List<Long>> {
  val arr = PreferenceJsonReader.readJsonPreference(key).optJSONArray(":w")
    ?: JSONArray()
  val st = ArrayList<Long>()
  val fi = ArrayList<Long>()

  for (i in 0 until arr.length()) {
    arr.getJSONObject(i).let {
      val t0 = it.optLong("s", 0L)
      st.add(t0)
      val t1 = it.optLong("f", 0L)
      fi.add(t1)
    }
  }

  return Pair(st, fi)
}
