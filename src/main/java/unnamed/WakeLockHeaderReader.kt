/*
 * Holds a partial CPU wake lock for LocalAlarmManager and also parses header lines, and both jobs
 * use the same two fields. acquireWakeLock creates the lock lazily through getWakeLock, holds it
 * with a five-minute timeout and renews it once a minute has passed; releaseWakeLock drops it.
 * readHeaders instead reads wakeLock as a BufferedSource and lockAcquiredTime as its remaining
 * line-length limit.
 */
package unnamed

import android.os.PowerManager
import okio.BufferedSource
import java.io.EOFException

class WakeLockHeaderReader {
    @JvmField
    var lockAcquiredTime: Long = 0
    @JvmField
    var wakeLock: Any? = null

    @Synchronized
    fun releaseWakeLock(): Unit {
        val wakeLockTemp = wakeLock as PowerManager.WakeLock?
        if (wakeLockTemp != null) {
            val app = CoroutineUtils.appContext()
            try {
                if (wakeLockTemp.isHeld) {
                    wakeLockTemp.release()
                }
            } catch (e: Exception) {
                ErrorLogger2.logThrowable(app, "cpu released by LocalAlarmManager failed", e, false)
            }

            // The fields are cleared even when release throws, so the next acquire builds a fresh
            // lock.
            lockAcquiredTime = 0
            wakeLock = null
        }
    }

    @Synchronized
    fun acquireWakeLock(): Unit {
        val wakeLockTemp = wakeLock
        if (null == wakeLockTemp) {
            val app = CoroutineUtils.appContext()
            try {
                val lock = getWakeLock()
                lock.acquire(5 * 60 * 1000L /*5 minutes*/)
                lockAcquiredTime = System.currentTimeMillis()
            } catch (e: Exception) {
                ErrorLogger2.logEvent(app, "cpu locked by LocalAlarmManager failed")
                // Clearing the field here means the next call tries again with a new lock.
                wakeLock = null
            }
        } else {
            val now = System.currentTimeMillis()
            // Example: for a lock acquired at t=0, a call at t=60000 or later releases it and
            // re-acquires it, which restarts the five-minute timeout; an earlier call does
            // nothing.
            if (lockAcquiredTime != 0L && (now >= lockAcquiredTime + 60 * 1000L)) {
                releaseWakeLock()
                acquireWakeLock()
            }
        }
    }

    fun getWakeLock(): PowerManager.WakeLock {
        if (wakeLock == null) {
            val lock = CoroutineUtils.appContext().powerManager().newWakeLock(1 /*PowerManager.PARTIAL_WAKE_LOCK*/, "LocalAlarmManager")
            wakeLock = lock
            // The lock is not reference counted, so one release frees it however many times
            // acquire ran.
            lock.setReferenceCounted(false)
        }
        return wakeLock as PowerManager.WakeLock
    }

    @Throws(EOFException::class)
    fun readHeaders(): HeaderList {
        val result = ArrayList<String>(20)

        while (true) {
            // lockAcquiredTime is the maximum line length here, and each line's length is
            // subtracted from it, so the limit shrinks across the whole header block.
            val line = (wakeLock as BufferedSource).readUtf8LineStrict(lockAcquiredTime)
            lockAcquiredTime -= line.length.toLong()

            // An empty line ends the block; the returned array alternates names and values.
            if (line.isEmpty()) return HeaderList(result.toTypedArray<String>())

            // Search from index 1 so that a leading ':' is not taken as the separator.
            val index = line.indexOf(':', startIndex = 1)

            if (index != -1) {
                // Example: "Host: a.b" gives the name "Host" and the value "a.b"; only the value
                // is trimmed.
                val name = line.substring(0, index)
                val value = line.substring(index + 1)
                result.add(name)
                result.add(value.trim())
            } else if (line[0] == ':') {
                // A line that starts with ':' and has no other ':' is stored with an empty name.
                val value = line.substring(1) // Skip the first character.
                result.add("")
                result.add(value.trim())
            } else {
                // A line with no ':' is stored whole, trimmed, as a value under an empty name.
                result.add("")
                result.add(line.trim()) // Name only.
            }
        }
    }
}
