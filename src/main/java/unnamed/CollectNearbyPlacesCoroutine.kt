/*
 * Builds up to three PlaceEntry items for the day of myTime, each a place with the time spent
 * there, and posts the list to flow. Rows come newest first, and each row's stay runs from its
 * time, clamped to the day start, up to the previous row's time, which starts at the day's end.
 */
package unnamed

import android.database.Cursor
import com.lorsaza.gphone.uninstaller.loc.Place
import kotlin.math.max

suspend fun CardTwoState.collectNearbyPlaces() {
    val context = myself
    val list = arrayListOf<PlaceEntry>()
    val d0 = startOfDay(myTime)
    val dEnd = addDays(1, myTime)
    var cursor: Cursor? = null
    try {
        context.contentResolver.query(
            Contract.EveryPlace.OLD_CONTENT_URI,
            Contract.EveryPlace.projection,
            "(time >= ? AND time < ? AND radius >= 0) OR (time = (SELECT MAX(time) from place WHERE radius >= 0))",
            arrayOf(0L.toString(), dEnd.toString()),
            "time DESC"
        )?.also {
            if (it.moveToFirst()) cursor = it else it.close()
        }
    } catch (e: Exception) {
        logThrowable(context, "", e, false)
    }
    val c = cursor
    if (c == null) {
        flow.post(list)
        return
    }
    var d1 = addDays(1, myTime)
    val r = Measurement()
    do {
        fillLocationFromCursor(c, r)
        val dSpent = r.timestamp
        if (dSpent >= dEnd) continue // after the end of the day
        if (list.isNotEmpty() && dSpent < d0 && d1 < d0) break // too old
        val k = max(d0, dSpent)
        // Example for a day from 0h to 24h: rows at 20h, 8h and yesterday give the spans 20h–24h,
        // 8h–20h, then 0h–8h, because k is clamped to d0.
        val spent = if (k > d1) 0L else sumDurations(context, k, d1)
        if (spent > 0L) {
            list.add(PlaceEntry(Place.new(context, r.median, r.accuracy, r.variance, dSpent), spent))
        }
        if (list.size >= 3) break // enough
        d1 = dSpent
    } while (c.moveToNext())
    c.close()
    flow.post(list)
}
