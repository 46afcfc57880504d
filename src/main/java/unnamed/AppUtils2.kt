/*
 * Gathers static helpers used across the app: theme and chart color lookups, guarded
 * fragment-transaction commits and toasts, coroutine Job queries, a hand-built awaitAll,
 * collection-to-array copies, duration arithmetic, JSON serialisation of a request and a content
 * URI for widget images. Everything sits in the companion with @JvmStatic, so Java and Kotlin
 * callers reach it without an instance, while the abstract class itself only declares four layout
 * queries for subclasses. The Activity helpers share one rule set: a blBaseGgFrgWnd is checked
 * through its own window flags, and any other Activity through WindowUtil. The only state held is
 * the companion's fields, created once per process.
 */
package unnamed

import dramerex.yw0
import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.util.Base64
import android.widget.Toast
import androidx.fragment.app.FragmentTransaction
import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd
import com.lorsaza.gphone.uninstaller.R
import com.lorsaza.gphone.uninstaller.util.SimpleStatusBarNotification
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.File
import java.io.IOException
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import kotlinx.coroutines.awaitAll

/**
 * Subclasses supply the span, row, column-span and weight figures; nothing in the companion calls
 * them, since it has no instance.
 */
abstract class AppUtils2 {


    abstract fun getSpanCount(): Int

    abstract fun getRowCount(): Int

    abstract fun getColumnSpan(index: Int): Int

    abstract fun getItemWeight(index: Int): Float

    companion object {
        /**
         * Shared zero-length result of toArrayCopy; it has no slots, so no caller can alter it.
         */
        @JvmField
        val EMPTY_ARRAY = arrayOfNulls<Any>(0)
        @JvmField
        val sharedBuffer = SizedBuffer(7)
        @JvmField
        val sharedPool = SizedPool(2)

        /** The IO dispatcher (ImportExportScheduler launches its enqueue on it). */
        @JvmField
        val IO: CoroutineContext = kotlinx.coroutines.Dispatchers.IO

        /** WidgetUtils' name for InstallerHelper.getGrayscaleIcon (the icon of an app over its limit). */
        @JvmStatic
        fun getGrayscaleIcon(context: android.content.Context, packageName: String): android.graphics.Bitmap? = InstallerHelper.getGrayscaleIcon(context, packageName)

        /** BgSrvc's name for InstallerHelper.isScreenOn. */
        @JvmStatic
        fun isScreenOn(context: android.content.Context): Boolean = InstallerHelper.isScreenOn(context)

        /** MainRecv's name for InstallerHelper.getAppLabel. */
        @JvmStatic
        fun getAppLabel(context: android.content.Context, packageName: String): String? = InstallerHelper.getAppLabel(context, packageName)

        /** BaseWnd2's name for WindowUtils.applyWindowFlags (navigation-bar set-up after super.onCreate). */
        @JvmStatic
        fun onWndCreated(activity: com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd) = WindowUtils.applyWindowFlags(activity)

        /**
         * Builds an object whose firstline holds uri (request.a as text) and verb (request.b),
         * plus a headers array of name/value objects and a body string; the last two keys appear
         * only when there is data for them.
         */
        @JvmStatic
        fun requestToJson(request: yw0): JsonObject {
            val json = JsonObject()
            val firstLine = JsonObject()
            firstLine.addProperty("uri", request.a.toString())
            firstLine.addProperty("verb", request.b)
            json.add("firstline", firstLine)
            val headers = request.c
            // A null or empty map leaves out the headers key entirely rather than writing an empty
            // array; entries are written in the map's iteration order.
            if (headers != null && !headers.isEmpty()) {
                val array = JsonArray()
                for (entry in headers.entries) {
                    val key = entry.key
                    val value = entry.value
                    val header = JsonObject()
                    header.addProperty("name", key)
                    header.addProperty("value", value)
                    array.add(header)
                }
                json.add("headers", array)
            }
            val body = request.d
            if (body != null) {
                // Flag 0 is Base64.DEFAULT, which wraps the output with line breaks, so the body
                // string can contain newlines; a zero-length array still yields a body key holding
                // an empty string.
                json.addProperty("body", Base64.encodeToString(body, 0))
            }
            return json
        }

        @JvmStatic
        fun getPrimaryColor(context: Context): Int {
            // The literal is passed to ThemeUtils.resolveColorAttr as the default value for
            // colorPrimary.
            return ThemeUtils.resolveColorAttr(context, R.attr.colorPrimary, -8355712)
        }

        // Multiplies by the unit's length in milliseconds, saturating at Long.MAX_VALUE / 2.
        @JvmStatic
        fun toMillisSaturated(value: Long, unit: DurationUnit): Long {
            // Ordinals follow kotlin.time.DurationUnit's declaration order, so 2..6 are
            // MILLISECONDS through DAYS; NANOSECONDS and MICROSECONDS go to Checks.fail and yield
            // 0 if that call returns.
            val multiplier: Long = when (unit.ordinal) {
                2 -> 1L
                3 -> 1000L
                4 -> 60000L
                5 -> 3600000L
                6 -> 86400000L
                else -> {
                    Checks.fail("Wrong unit for millisMultiplier: $unit")
                    return 0L
                }
            }
            if (value == 0L) {
                return 0L
            }
            // Fast paths skip the bit count: a value of 1 returns the multiplier itself, and a
            // millisecond unit returns the value, each only if it is within the cap.
            if (value == 1L) {
                if (multiplier <= 4611686018427387903L) {
                    return multiplier
                }
            } else if (multiplier == 1L) {
                if (value <= 4611686018427387903L) {
                    return value
                }
            } else {
                // The sum of the operands' bit lengths bounds the product's bit length. Example: 3
                // hours gives 2 + 22 = 24 bits, under 63, so 3 × 3600000 = 10800000 is returned
                // directly.
                val bits = 128 - java.lang.Long.numberOfLeadingZeros(value) -
                        java.lang.Long.numberOfLeadingZeros(multiplier)
                if (bits < 63) {
                    return value * multiplier
                }
                // At exactly 63 bits the product still fits a signed Long without wrapping but may
                // exceed the cap, so it is compared; 64 or more bits means overflow and goes
                // straight to the cap.
                if (bits <= 63) {
                    val product = value * multiplier
                    if (product <= 4611686018427387903L) {
                        return product
                    }
                }
            }
            return 4611686018427387903L
        }

        /**
         * From API 31 the build fingerprint and hardware name are checked; earlier versions look
         * only at the device name prefix.
         */
        @JvmStatic
        fun isEmulator(): kotlin.Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val fingerprint = Build.FINGERPRINT
                return fingerprint.contains("generic") || fingerprint.contains("emulator") ||
                        Build.HARDWARE.contains("ranchu")
            }
            return Build.DEVICE.startsWith("generic")
        }

        /**
         * Joins the jobs one after another, so it returns once every job has completed; if the
         * caller is cancelled, the join in progress throws CancellationException.
         */
        @JvmStatic
        suspend fun forEachSuspend(collection: Collection<Job>) {
            for (value in collection) value.join()
        }

        /**
         * Replaces the alpha byte only for alpha in 0..1, rounding to nearest: 0.5 gives 128
         * (0x80) on top of the original RGB. An out-of-range alpha returns the color with its own
         * alpha untouched.
         */
        @JvmStatic
        fun withAlpha(color: kotlin.Int, alpha: Float): kotlin.Int =
            if (!(alpha < 0.0f) && !(alpha > 1.0f)) {
                (color and 0xffffff) or ((alpha * 255.0f + 0.5).toInt() shl 24)
            } else {
                color
            }

        @OptIn(InternalCoroutinesApi::class)
        @JvmStatic
        fun ensureJobActive(cq: CoroutineContext) {
            // With no Job in the context nothing is thrown; a Job that is cancelled or already
            // completed counts as inactive and throws its cancellation exception.
            val job = cq[Job]
            if (job != null && !job.isActive) {
                throw job.getCancellationException()
            }
        }

        /**
         * Returns the shown Toast, or null when the context is null, belongs to an invalid window
         * or anything throws, including a missing string resource. An Application context is
         * always accepted, and the toast is built on the application context.
         */
        @JvmStatic
        fun showToast(
            context: Context?,
            resId: kotlin.Int,
            duration: kotlin.Int
        ): Toast? {
            return try {
                val msg = context?.getString(resId) ?: return null
                if (context is Application || !blBaseGgFrgWnd.IsWndInvalid(context)) {
                    Toast.makeText(context.applicationContext, msg, duration).also { it.show() }
                } else null
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Drops the alpha channel: 0xFF336699 formats as "#336699". Locale.US keeps the hex digits
         * ASCII whatever the device locale.
         */
        @JvmStatic
        fun ColorLong(color: kotlin.Int): kotlin.String = String.format(
            Locale.US, "#%02X%02X%02X",
            Color.red(color), Color.green(color), Color.blue(color)
        )

        // The "#RRGGBB" form under the name the report builder (UsageReportHelper) calls.
        @JvmStatic
        fun colorToHex(color: kotlin.Int): kotlin.String = ColorLong(color)

        @JvmStatic
        fun isActivityUsable(activity: Activity?): kotlin.Boolean {
            // A null Activity counts as usable, so commitSafely still commits when called without
            // one.
            if (activity == null) return true

            // A blBaseGgFrgWnd is refused after its instance state is saved as well as when
            // invalid, because a plain commit at that point throws IllegalStateException.
            if (activity is blBaseGgFrgWnd) {
                if (activity.IsWndInvalid()) return false
                if (activity.IsInstanceStateSaved()) return false
                return true
            }

            return WindowUtil.isUsable(activity)
        }

        @JvmStatic
        fun convertDuration(
            value: kotlin.Double,
            sourceUnit: DurationUnit,
            targetUnit: DurationUnit
        ): kotlin.Double {
            // TimeUnit.convert truncates, so a coarser target gives 0 and the reverse factor is
            // divided instead. Example: for 90 seconds to minutes, MINUTES.convert(1, SECONDS) is
            // 0 and SECONDS.convert(1, MINUTES) is 60, so 90 / 60 = 1.5.
            val direct = targetUnit.toTimeUnit().convert(1, sourceUnit.toTimeUnit())
            return if (direct > 0) {
                value * direct
            } else {
                value / sourceUnit.toTimeUnit().convert(1, targetUnit.toTimeUnit()).toDouble()
            }
        }

        @JvmStatic
        fun newEmptyBuilder(): SupervisorJobImpl = SupervisorJobImpl(null)

        /**
         * Unlike commitSafely, a saved instance state does not block the commit; only an invalid
         * window does, and a null Activity commits. Any Throwable is reported through PlaceUtils
         * under "CommitAllowingStateLoss" and swallowed.
         */
        @JvmStatic
        fun commitAllowingStateLoss(act: Activity?, trans: FragmentTransaction) {
            var canCommit = true
            if (act != null) {
                if (act is blBaseGgFrgWnd) {
                    if (act.IsWndInvalid()) {
                        canCommit = false
                    }
                } else {
                    canCommit = !WindowUtil.IsWndInvalid(act)
                }
            }
            if (!canCommit) {
                return
            }
            try {
                trans.commitAllowingStateLoss()
            } catch (e: Throwable) {
                PlaceUtils.reportError("CommitAllowingStateLoss", e)
            }
        }

        /**
         * An empty list returns an empty list at once without suspending. Otherwise one AwaitNode
         * per deferred shares an AwaitAllState and the waiter, and completion of the jobs drives
         * cont.
         */
        @JvmStatic
        suspend fun awaitAll(deferreds: List<Deferred<*>>): Any? {
            if (deferreds.isEmpty()) {
                return emptyList<Any?>()
            }
            val array = deferreds.toTypedArray()
            val state = AwaitAllState(array)
            return suspendCoroutineUninterceptedOrReturn<Any?> { uCont ->
                val cont = CancellableWaiter(1, uCont.intercepted())
                cont.initCancellability()
                val size = array.size
                val nodes = arrayOfNulls<AwaitNode>(size)
                for (i in 0 until size) {
                    val deferred: Job = array[i]
                    // Starts lazily created deferreds so the wait cannot hang on one that never
                    // runs; start on an already started job has no effect.
                    deferred.start()
                    val node = AwaitNode(state, cont)
                    // Passing true asks for the handler to run at once if the deferred has already
                    // finished, so completed inputs are counted during this loop; the handle is
                    // kept so the disposer can detach it.
                    node.handle = attachJobHandle(deferred, true, node)
                    nodes[i] = node
                }
                // The disposer is created only after every node exists and is then handed to each
                // node, because it takes the full node array.
                val disposer = DisposeOnCancel(nodes)
                for (i in 0 until size) {
                    nodes[i]!!.setDisposer(disposer)
                }
                // Already completed: release the handlers now, otherwise on cancellation.
                if (cont.state !is IncompleteState) {
                    disposer.disposeAll()
                } else {
                    cont.invokeOnCancellation(disposer)
                }
                // Whatever getResult yields becomes the block's return value, which under
                // suspendCoroutineUninterceptedOrReturn must be either the final result or the
                // suspension marker.
                cont.getResult()
            }
        }

        @JvmStatic
        fun getErrorColor(context: Context): kotlin.Int {
            return ThemeUtils.resolveColorAttr(context, R.attr.colorError, -8355712)
        }

        /**
         * Builds a content URI under the app's ".WidgetImageProvider" authority for a file inside
         * the private "widget_img" directory, or returns null when the relative path would climb
         * out of it.
         */
        @JvmStatic
        fun getWidgetImageUri(context: Context, file: File): Uri? {
            val imgDir = context.getDir("widget_img", Context.MODE_PRIVATE)

            // Lists canonical path names from the file up to the root, whose name is the empty
            // string; an IOException from canonicalisation gives null.
            fun fileNameList(target: File): kotlin.collections.List<kotlin.String>? {
                return try {
                    val result = mutableListOf<kotlin.String>()
                    var cur: File? = target.canonicalFile
                    while (cur != null) {
                        result.add(cur.name)
                        cur = cur.parentFile
                    }
                    result
                } catch (e: IOException) {
                    null
                }
            }

            val pathList = imgDir?.takeIf { it.isDirectory }?.let { fileNameList(it) }
            // If the directory is missing, is not a directory or either path fails to resolve, the
            // file's absolute path is used unchanged instead of a relative one.
            val fileList = if (pathList != null) fileNameList(file) else null

            // Path of the file relative to the widget image directory.
            val appPath = if (pathList != null && fileList != null) {
                val sb = StringBuilder()
                var pInd = pathList.size - 1
                var fInd = fileList.size - 1
                // Walks both lists from the root end while names match, removing the shared
                // prefix. Example: dir /data/app/widget_img and file /data/app/widget_img/a/b.png
                // leave only "a" and "b.png", giving "a/b.png".
                while (pInd >= 0 && fInd >= 0) {
                    if (pathList[pInd] != fileList[fInd]) break
                    pInd--
                    fInd--
                }
                // Each directory level not shared adds "..": for /data/other.png the result is
                // "../../other.png", which the check below rejects.
                while (pInd >= 0) {
                    sb.append("..").append(File.separator)
                    pInd--
                }
                while (fInd >= 1) {
                    sb.append(fileList[fInd]).append(File.separator)
                    fInd--
                }
                if (fInd >= 0) {
                    sb.append(fileList[fInd])
                }
                sb.toString()
            } else {
                file.absolutePath
            }

            // Any ".." in the text rejects the path, so only files at or below widget_img get a
            // URI.
            if (appPath.contains("..")) {
                return null
            }
            // The current-time query makes URIs from separate calls differ even for the same file.
            return Uri.Builder().scheme("content")
                .authority(context.packageName + ".WidgetImageProvider")
                .encodedPath(appPath)
                .encodedQuery("t=" + System.currentTimeMillis())
                .build()
        }

        @JvmStatic
        fun cancelJob(cq: CoroutineContext, cause: CancellationException?) {
            // No Job in the context makes this a no-op; a null cause lets cancel supply a default
            // CancellationException.
            val job = cq[Job]
            job?.cancel(cause)
        }

        /**
         * Tracker jobs take the node directly; any other Job goes through invokeOnCompletion with
         * the node's onCancelling flag, so when that flag is set the callback fires as
         * cancellation starts rather than at final completion.
         */
        @OptIn(InternalCoroutinesApi::class)
        @JvmStatic
        fun attachJobHandle(
            job: Job,
            invokeImmediately: kotlin.Boolean,
            node: Callback
        ): DisposableHandle {
            return if (job is Tracker) {
                job.attachHandle(invokeImmediately, node)
            } else job.invokeOnCompletion(node.onCancelling, invokeImmediately, node::invoke)
        }

        // Grows the copy when the collection yields more elements than its reported size.
        @JvmStatic
        fun toArrayCopy(collection: Collection<*>): Array<kotlin.Any?> {
            val size = collection.size
            // Empty collections, whether by size or by an iterator that has nothing, share
            // EMPTY_ARRAY instead of allocating.
            if (size == 0) {
                return EMPTY_ARRAY
            }
            val iterator = collection.iterator()
            if (!iterator.hasNext()) {
                return EMPTY_ARRAY
            }
            var result = arrayOfNulls<kotlin.Any?>(size)
            var i = 0
            while (true) {
                val next = i + 1
                result[i] = iterator.next()
                // When the array is full it is returned as is if iteration has ended; otherwise it
                // grows by about half. Example: next 4 gives (4 × 3 + 1) ushr 1 = 6 slots.
                if (next >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    var newSize = (next * 3 + 1) ushr 1
                    // If next × 3 overflows Int, the new size is not larger, so it is clamped to
                    // 2147483645; when the array is already that big, an OutOfMemoryError is
                    // thrown.
                    if (newSize <= next) {
                        newSize = 2147483645
                        if (next >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                    }
                    result = Arrays.copyOf(result, newSize)
                } else if (!iterator.hasNext()) {
                    // Fewer elements arrived than the size reported, so the copy is trimmed to the
                    // count actually read.
                    return Arrays.copyOf(result, next)
                }
                i = next
            }
        }

        /**
         * Follows the Collection.toArray(T[]) contract: it fills dest when dest is big enough,
         * otherwise a new array of dest's component type, and nulls the slot after the last
         * element when dest has room.
         */
        @JvmStatic
        fun toTypedArray(collection: Collection<*>, dest: Array<kotlin.Any?>): Array<kotlin.Any?> {
            val size = collection.size
            var i = 0
            // An empty collection only writes null into dest[0] when dest has a slot, marking the
            // end for the caller.
            if (size == 0) {
                if (dest.size > 0) {
                    dest[0] = null
                    return dest
                }
            } else {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    @Suppress("UNCHECKED_CAST")
                    var result: Array<kotlin.Any?> = if (size <= dest.size) {
                        dest
                    } else {
                        java.lang.reflect.Array.newInstance(dest.javaClass.componentType, size) as Array<kotlin.Any?>
                    }
                    while (true) {
                        val next = i + 1
                        result[i] = iterator.next()
                        if (next >= result.size) {
                            if (!iterator.hasNext()) {
                                return result
                            }
                            var newSize = (next * 3 + 1) ushr 1
                            if (newSize <= next) {
                                newSize = 2147483645
                                if (next >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                            }
                            result = Arrays.copyOf(result, newSize)
                        } else if (!iterator.hasNext()) {
                            // Writing null right after the last element lets a caller with an
                            // oversized dest see where the data stops; a freshly allocated array
                            // is instead trimmed to length.
                            if (result === dest) {
                                dest[next] = null
                                return dest
                            }
                            return Arrays.copyOf(result, next)
                        }
                        i = next
                    }
                }
                if (dest.size > 0) {
                    dest[0] = null
                }
            }
            return dest
        }

        @JvmStatic
        fun getJob(cq: CoroutineContext): Job? {
            val job = cq[Job]
            if (job != null) {
                return job
            }
            // A context without a Job goes to Checks.fail, and null is returned if that call
            // returns.
            Checks.fail("Current context doesn't contain Job in it: $cq")
            return null
        }

        @JvmStatic
        fun isJobActive(cq: CoroutineContext): kotlin.Boolean {
            // A context with no Job counts as active, so only an actual inactive Job reports
            // false.
            return cq[Job]?.isActive ?: true
        }

        /**
         * Four color resources cover dark or light theme crossed with the system-colors
         * preference.
         */
        @JvmStatic
        fun getHighlightColor(context: Context): kotlin.Int {
            val useSysColors = PrefWnd.isSysColorsEnabled()
            return context.getColor(
                if (ThemeUtils.isDarkTheme(context)) {
                    if (useSysColors) R.color.bar_highlight_sys_dark else R.color.bar_highlight_dark
                } else {
                    if (useSysColors) R.color.bar_highlight_sys_light else R.color.bar_highlight_light
                }
            )
        }

        @JvmStatic
        fun getBarAveLineColor(context: Context): kotlin.Int {
            return context.getColor(
                if (ThemeUtils.isDarkTheme(context)) {
                    R.color.bar_ave_line_dark
                } else {
                    R.color.bar_ave_line_light
                }
            )
        }

        /**
         * Only the system-colors preference chooses the resource; the theme is not consulted, and
         * both choices are the light variants.
         */
        @JvmStatic
        fun getPrimaryColorV31(context: Context): kotlin.Int {
            val colorId = if (PrefWnd.isSysColorsEnabled()) {
                R.color.md_theme_sys_primary_light_v31
            } else {
                R.color.md_theme_primary_light
            }
            return context.getColor(colorId)
        }

        @JvmStatic
        fun getBarFillColor(context: Context): kotlin.Int {
            // getPrimaryColor is passed as the default value for the BarFillColor attribute
            // lookup.
            return ThemeUtils.resolveColorAttr(context, R.attr.BarFillColor, getPrimaryColor(context))
        }

        @JvmStatic
        fun getNotificationText(sbn: SimpleStatusBarNotification, key: kotlin.String): String? {
            // Null when the notification, its extras or the key is missing; toString turns a
            // styled CharSequence into plain text.
            return sbn.notification?.extras?.getCharSequence(key)?.toString()
        }

        /**
         * Returns commit's result, or -1 when isActivityUsable refuses or the commit throws; the
         * Throwable is reported under "Commit" and not rethrown.
         */
        @JvmStatic
        fun commitSafely(act: Activity?, trans: FragmentTransaction): kotlin.Int {
            if (!isActivityUsable(act)) return -1
            return try {
                trans.commit()
            } catch (e: Throwable) {
                PlaceUtils.reportError("Commit", e)
                -1
            }
        }


    }
}
