package unnamed

import android.graphics.Rect
import android.os.SystemClock

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Waits 200 ms and skips the update if the given scope was cancelled in the meantime.
 */
suspend fun updateAppStatusLater(scope: CoroutineScope, enabled: Boolean) {
    delay(200L)
    if (scope.isActive) {
        AppStatusUpdater.update(CoroutineUtils.defaultScope(), enabled)
    }
}

// Returns the start point, the end point and the bar rect with the popup bounds.
fun computePopupPlacement(
        useStatusBar: Boolean,
        host: UsageBubbleView,
        rotation: Int
): Triple<Pair<Double, Double>, Pair<Double, Double>, Pair<Rect, Rect>> {
    val view = host.panelView
    val config = host.bubbleState
    val rect: Rect
    val xRatio: Double
    val yRatio: Double
    if (useStatusBar) {
        rect = host.primaryBounds
        xRatio = config.getDouble("f_x_sb", 0.52)
        yRatio = config.getDouble("f_y_sb", 0.0)
    } else {
        rect = host.secondaryBounds
        xRatio = config.getDouble("f_x_nb", 0.0)
        yRatio = config.getDouble("f_y_nb", 0.0)
    }
    val width = view.width
    val height = view.height
    val bounds = Rect()
    val marginLong = DisplayUtils2.dpToPxInt(16.0f)
    val marginShort = DisplayUtils2.dpToPxInt(8.0f)
    val startX: Double
    val startY: Double
    val endX: Double
    val endY: Double
    // For a wide bar, the ratios place the popup along the bar. It is then clamped to the bar,
    // widened by marginLong at each end and marginShort above and below. Example: left 0, right
    // 1080, xRatio 0.52 gives x 561.6. With a popup width of 600 and marginLong of 40 px, maxX is
    // 1120, so x becomes 520.
    if (rect.width() > rect.height()) {
        var x = rect.width() * xRatio + rect.left
        var y = rect.height() * yRatio + rect.top
        val minX = rect.left - marginLong
        if (x < minX) {
            x = minX.toDouble()
        }
        val maxX = rect.right + marginLong
        if (width + x > maxX) {
            x = (maxX - width).toDouble()
        }
        val minY = rect.top - marginShort
        if (y < minY) {
            y = minY.toDouble()
        }
        val maxY = rect.bottom + marginShort
        if (height + y > maxY) {
            y = (maxY - height).toDouble()
        }
        bounds.set(x.toInt(), y.toInt(), -2, -2)
        // This case moves from the origin to the clamped point, while the vertical case starts and
        // ends at the same point.
        startX = 0.0
        startY = 0.0
        endX = x
        endY = y
    } else {
        // Vertical bar: the popup is rotated, so width and height swap roles.
        val screenSize = host.screenSize
        bounds.set(0, 0, screenSize.x, screenSize.y)
        // The ratios swap here: yRatio offsets along the rect's width, and xRatio offsets across
        // its height.
        val alongOffset = rect.width() * yRatio
        val acrossOffset = rect.height() * xRatio
        var x: Double
        var y: Double
        // Rotation 1 anchors from the bottom-left, with the popup extending right by height and up
        // by width. Otherwise it anchors from the top-right, extending left by height and down by
        // width.
        if (rotation == 1) {
            x = rect.left + alongOffset
            y = rect.bottom - acrossOffset
            val minX = rect.left - marginShort
            if (x < minX) {
                x = minX.toDouble()
            }
            val maxX = rect.right + marginShort
            if (height + x > maxX) {
                x = (maxX - height).toDouble()
            }
            val minY = rect.top - marginLong
            if (y - width < minY) {
                y = (minY + width).toDouble()
            }
            val maxY = rect.bottom + marginLong
            if (y > maxY) {
                y = maxY.toDouble()
            }
        } else {
            x = rect.right - alongOffset
            y = rect.top + acrossOffset
            val minX = rect.left - marginShort
            if (x - height < minX) {
                x = (minX + height).toDouble()
            }
            val maxX = rect.right + marginShort
            if (x > maxX) {
                x = maxX.toDouble()
            }
            val minY = rect.top - marginLong
            if (y < minY) {
                y = minY.toDouble()
            }
            val maxY = rect.bottom + marginLong
            if (width + y > maxY) {
                y = (maxY - width).toDouble()
            }
        }
        startX = x
        startY = y
        endX = x
        endY = y
    }
    return Triple(Pair(startX, startY), Pair(endX, endY), Pair(rect, bounds))
}

suspend fun recordHeartbeat(service: MonitorService) {
    val fastHeartbeat = service.fastHeartbeat
    // Waits 5 s in fast mode and 10 s otherwise. The debug log is written only in the slow mode.
    delay(if (fastHeartbeat) 5000L else 10000L)
    if (!fastHeartbeat) {
        DebugLog.log(service, "bg latest heart beat",
                HeartbeatRecorder.format(service, HeartbeatPrefs.latest(service)))
    }
    val recorder = Recorders.heartbeat
    synchronized(recorder) {
        val prefs = recorder.prefs
        if (prefs != null) {
            // The flush timer is created once and reused on later beats.
            if (recorder.flushTimer == null) {
                val timer = FlushTimer()
                Scheduler.start(timer.task)
                recorder.flushTimer = timer
            }
            val now = System.currentTimeMillis()
            val editor = PrefsWriter(prefs)
            editor.putLong(now, "ac")
            // Shortly after boot the value is written directly.
            if (SystemClock.elapsedRealtime() < 180000L) {
                editor.commit(true)
            } else {
                // From three minutes (180000 ms) after boot onward, the write goes through
                // HeartbeatRecorder.commit with the current time.
                HeartbeatRecorder.commit(prefs, editor, now, true)
            }
        }
    }
}

// The names updateAppStatusLater / recordHeartbeat use: they are the R8 twins of HeartbeatCoroutine kinds 0 and 3,
// which run the same code on AdQueue, BaseApplication, TaggedHolder3, HeartbeatRegistry and PrefsWriter.
private object AppStatusUpdater {
    // The grayscale display switch after the 200 ms wait (HeartbeatCoroutine kind 0: AdQueue.set).
    fun update(context: android.content.Context, enabled: Boolean) = AdQueue.set(context, enabled)
}

// The monitored application: fast heart beats run in its main process.
private typealias MonitorService = BaseApplication

private val BaseApplication.fastHeartbeat: Boolean
    get() = isMainProcessFlag

private object HeartbeatPrefs {
    // This process's heart-beat storage.
    fun latest(service: BaseApplication): HeartBeatStorage = TaggedHolder3.getStorage(DirectBootChecker.currentProcessName(service))
}

private object HeartbeatRecorder {
    // The latest stored heart beat (ms), as the debug log shows it.
    fun format(service: BaseApplication, storage: HeartBeatStorage): Long = TaggedHolder3.getLastHeartBeat(storage)

    // Writes the beat and updates the daily count.
    fun commit(prefs: HeartBeatStorage, editor: PrefsWriter, now: Long, sync: Boolean) = TaggedHolder3.updateDailyCount(prefs, editor, now, sync)
}

private object Recorders {
    val heartbeat: HeartbeatRegistry
        get() = HeartbeatRegistry.instance
}

// The registry's storage (null when the process is not tracked) and its once-created beat list.
private val HeartbeatRegistry.prefs: HeartBeatStorage?
    get() = config as HeartBeatStorage?

private var HeartbeatRegistry.flushTimer: FlushTimer?
    get() = list as FlushTimer?
    set(value) {
        list = value
    }

// The beat list: an empty ListSubView over a new CallbackList, whose run() is scheduled once.
private typealias FlushTimer = ListSubView

private val ListSubView.task: Runnable
    get() = backingList as Runnable

// A direct write marks the pending sync.
private fun PrefsWriter.commit(sync: Boolean) = syncPending(sync)
