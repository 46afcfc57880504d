/*
 * Gathers per-package usage rankings for widgets and reads files with error reporting.
 * buildTimeWindows makes four hour-based windows at the same hour one to four weeks back.
 * StatsLogger turns those windows into a cursor, buildCountMap tallies the cursor per package and
 * sortedKeys orders the packages. getMergedTopApps runs this chain twice and merges the results.
 * readFileSafely wraps a suspending producer and turns IO failures into file-specific errors.
 */
package unnamed

import dramerex.cs0
import dramerex.do_
import dramerex.ds0
import dramerex.fa
import android.content.Context
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import kotlin.coroutines.Continuation
// A corrupt file is reported as DataStore's CorruptionException (this is DataStore's file read).
import androidx.datastore.core.CorruptionException as FileCorruptedException
// readFileSafely's own continuation frame.
import unnamed.FileContinuation as FileReadFrame

object UsageStatsHelper {
    /** The time a DashboardNav date result carries ("t"), 0 for any other result key (DeleteOldDataDialog). */
    @JvmStatic
    fun readTime(key: String?, bundle: android.os.Bundle): Long =
        if (key == DashboardNav::class.java.name) bundle.getLong("t", 0L) else 0L

    /** readTime under the name TaskDispatcher's day-picker listener calls. */
    @JvmStatic
    fun getPickedTime(key: String?, bundle: android.os.Bundle): Long = readTime(key, bundle)

    @JvmStatic
    fun buildCountMap(
        query: AppCursorFactory?,
        useInstallTime: Boolean,
    ): MutableArrayMap? {
        // A null cursor yields null. Otherwise the cursor must already be on a row, because the
        // first row is read before moveToNext.
        return query?.let { q ->
                val map = MutableArrayMap(0)
                val infoCache = AppInfo()
                do {
                    EventQueries.readEventRow(q, infoCache)
                    val pkg = infoCache.packageName
                    val current = map[pkg]
                    // Per package, either install times are summed or rows are counted; three rows
                    // for one package give 3 when counting.
                    val addValue = if (useInstallTime) infoCache.installTime else 1L
                    map[pkg] = ((current as Long?) ?: 0L) + addValue
                } while (q.moveToNext())
                try {
                    q.close()
                } catch (e: Exception) {}
                map
        }
    }

    @JvmStatic
    fun buildTimeWindows(days: Int, end: Long): ArrayList<Pair2> {
        val cal = TimeFormatter.getCalendar()
        cal.timeInMillis = end
        val h = cal[Calendar.HOUR_OF_DAY]
        cal.set(Calendar.MINUTE, 0)
        val dayEnd = CalendarUtils.clearFields(cal, Calendar.SECOND, 0, Calendar.MILLISECOND, 0)
        val list = ArrayList<Pair2>()
        for (i in 0..3) {
            cal.timeInMillis = dayEnd
            // Steps back 7, 14, 21 and 28 days from the truncated end, keeping the end's hour with
            // lower fields cleared.
            cal.add(Calendar.DAY_OF_YEAR, -(7 * (i + 1)))
            cal.set(Calendar.HOUR_OF_DAY, h)
            cal.set(Calendar.MINUTE, 0)
            val winEnd = CalendarUtils.clearFields(cal, Calendar.SECOND, 0, Calendar.MILLISECOND, 0)
            // The window is days hours long around winEnd. With days 3, half is 1 and the window
            // runs from one hour before to two hours after winEnd; with days 7 it runs from three
            // hours before to four after.
            val half = (days - 1) / 2
            list.add(Pair2(winEnd - (days - half - 1) * 3600000L, (half + 1) * 3600000L + winEnd))
        }
        return list
    }

    @JvmStatic
    fun sortedKeys(map: MutableArrayMap): ArrayList<String> {
        val keys = ArrayList<String>(map.keys as Collection<String>)
        // The order comes entirely from MultiKeyComparator over the counts map; the returned list
        // is a new copy of the keys.
        Collections.sort(keys, MultiKeyComparator(map, 1.toByte()))
        return keys
    }

    @JvmStatic
    fun readFileSafely(
        fileName: File?,
        producer: SingleArgInvoker?,
        c: Continuation<Any?>?
    ): Any? {
        val frame: FileReadFrame
        if (c is FileReadFrame && (c.label and Int.MIN_VALUE) != 0) {
            c.label = c.label - Int.MIN_VALUE
            frame = c
        } else {
            frame = FileReadFrame(c)
        }
        val result = frame.result
        var file = fileName
        val failure: IOException
        if (frame.label == 0) {
            RuntimeHelpers.throwOnFailure(result)
            try {
                // Stored in the frame so the resume path reports failures against the same file.
                frame.file = file
                frame.label = 1
                // An IOException thrown directly by the producer is handled below the same way as
                // one delivered on resume.
                val data = producer!!.invoke(frame)
                val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                if (data === suspended) {
                    return suspended
                }
                return data
            } catch (ex: IOException) {
                failure = ex
            }
        } else {
            if (frame.label != 1) {
                ContinuationHelper.error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            file = frame.file
            try {
                RuntimeHelpers.throwOnFailure(result)
                return result
            } catch (ex: IOException) {
                failure = ex
            }
        }
        // A FileCorruptedException is wrapped again with the file named in the message. Any other
        // IO failure is thrown as the exception fileReadException builds from the file and the
        // cause, which needs file to be non-null.
        if (failure !is FileCorruptedException) {
            throw if (file!!.exists()) {
                if (file.isFile) {
                    if (file.canRead()) {
                        if (file.canWrite()) RuntimeHelpers.fileReadException(file, failure) else RuntimeHelpers.fileReadException(file, failure)
                    } else {
                        if (file.canWrite()) RuntimeHelpers.fileReadException(file, failure) else RuntimeHelpers.fileReadException(file, failure)
                    }
                } else {
                    if (file.canRead()) {
                        if (file.canWrite()) RuntimeHelpers.fileReadException(file, failure) else RuntimeHelpers.fileReadException(file, failure)
                    } else {
                        if (file.canWrite()) RuntimeHelpers.fileReadException(file, failure) else RuntimeHelpers.fileReadException(file, failure)
                    }
                }
            } else {
                RuntimeHelpers.fileReadException(file, failure)
            }
        }
        throw FileCorruptedException("Corruption in file $file", failure)
    }

    @JvmStatic
    @JvmName(name = "getMergedTopApps")
    fun getMergedTopApps(
        sortType: Int,
        weekStart: Long,
        context: Context
    ): ArrayList<String>? {
        val weeklyUsage: ArrayList<String>?
        val useInstallTime = sortType == 0
        val allWeeklyQuery =
            EventQueries.findLatestSegment(context, buildTimeWindows(3, weekStart), null)
        val allWeeklyCounts = buildCountMap(allWeeklyQuery, useInstallTime)
        if (allWeeklyCounts == null || allWeeklyCounts.entryCount == 0) {
            weeklyUsage = null
        } else {
            weeklyUsage = sortedKeys(allWeeklyCounts)
        }
        val allTimeQuery =
            EventQueries.findLatestSegment(context, buildTimeWindows(7, weekStart), buildTimeWindows(3, weekStart))
        val allTimeCounts = buildCountMap(allTimeQuery, useInstallTime)
        val allTimeApps: ArrayList<String>?
            val allTimeMap = allTimeCounts
        if (allTimeMap == null || allTimeMap.entryCount == 0) {
        allTimeApps = null
        } else {
        allTimeApps = sortedKeys(allTimeMap)
        }
        // Null is returned only when both rankings are empty; when only one has packages, that one
        // is returned unchanged.
        if (weeklyUsage == null && allTimeApps == null) {
            return null
        }
        if (weeklyUsage != null && allTimeApps == null) {
            return weeklyUsage
        }
        if (weeklyUsage == null && allTimeApps != null) {
            return allTimeApps
        }
        // The merge keeps at most eight recent packages, then appends broader ones not already
        // present. Recent a to j and broader [k, a] give a to h followed by k.
        while (weeklyUsage!!.size > 8) {
            weeklyUsage.removeAt(8)
        }
        for (app in allTimeApps!!) {
            if (!weeklyUsage.contains(app)) {
                weeklyUsage.add(app)
            }
        }
        return weeklyUsage
    }

    @JvmStatic
    @JvmName(name = "attestWithMechanism")
    fun attestWithMechanism(context: Context?, mechanismName: String?, attestation: fa?) {
        try {
            // Null or whitespace-only names return without doing anything; trim drops characters
            // with code 32 or below.
            if (context == null || mechanismName == null) {
                return
            }
            if (mechanismName.trim { it.code <= 32 }.isEmpty()) {
                return
            }
            do_.a(context).javaClass
            // A missing entry under this name in do_.d, or an entry whose a() returns false, ends
            // the call.
            val mechanismEntry = do_.d.get(mechanismName)
            if (mechanismEntry == null || !mechanismEntry.a()) {
                return
            }
            var mechanism: cs0? = null
            try {
                // Only this one exact name creates a cs0; any other registered name does nothing
                // further.
                if ("FireTVFOSDAT" == mechanismName) {
                    mechanism = cs0(context)
                }
            } catch (ex: Exception) {
                val stringBuilder = StringBuilder()
                stringBuilder.append("Error creating attestation mechanism: ")
                stringBuilder.append(mechanismName)
                android.util.Log.w("UsageStatsHelper", stringBuilder.toString(), ex)
            }
            if (mechanism != null) {
                mechanism.a(attestation)
            }
        } catch (ex: Exception) {
            val stringBuilder2 = StringBuilder()
            stringBuilder2.append("Error during attestation with mechanism: ")
            stringBuilder2.append(mechanismName)
            android.util.Log.w("UsageStatsHelper", stringBuilder2.toString(), ex)
        }
    }

    @JvmField
    val defaultPolicy: ErrorOptions = ErrorOptions(13.toByte())
}

/** The number of entries (ArrayMap's size) under the name the ranking reads. */
private val MutableArrayMap.entryCount: Int get() = size

/** The frame's state (label) under the name the state machine reads. */
private var FileReadFrame.label: Int
    get() = state
    set(value) { state = value }
