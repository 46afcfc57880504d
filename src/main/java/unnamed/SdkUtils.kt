/*
 * Shared helpers: content-provider batching, pixel and dp conversion, duration and character
 * formatting, WebView responses and polling. The batching functions share ContentBatchHelper's
 * running flag and pending list. beginBatch turns the flag on and empties the list. insertRow,
 * updateRows and deleteRows queue operations while it is on and otherwise call the resolver
 * directly. flushBatch turns it off and applies the queue as one batch. Write paths log exceptions
 * through DiagnosticsHelper and return a neutral value instead of rethrowing.
 */
@file:JvmName("SdkUtils")

package unnamed

import dramerex.ax0
import android.app.Activity
import android.content.ContentProviderOperation
import android.content.ContentProviderResult
import android.content.ContentValues
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.webkit.WebResourceResponse
import androidx.core.os.bundleOf
import com.lorsaza.gphone.uninstaller.dash.DashboardWnd
import com.google.gson.JsonObject
import java.io.ByteArrayInputStream
import kotlin.coroutines.resume
import kotlin.math.roundToInt
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import unnamed.AppUtils2.Companion.commitSafely
import com.lorsaza.gphone.uninstaller.dash.AdFragment
import unnamed.StepCallback as IndexedCallback

public val COMPLETING_ALREADY = StateSymbol("COMPLETING_ALREADY")

public val COMPLETING_WAITING_CHILDREN = StateSymbol("COMPLETING_WAITING_CHILDREN")

public val COMPLETING_RETRY = StateSymbol("COMPLETING_RETRY")

public val TOO_LATE_TO_CANCEL = StateSymbol("TOO_LATE_TO_CANCEL")

public val SEALED = StateSymbol("SEALED")

public val STATE_FALSE = BooleanState(false)

public val STATE_TRUE = BooleanState(true)

public val QUEUE_12 = SizedBuffer(12)

public val QUEUE_7 = SizedPool(7)

/**
 * Left-justifies the message in 22 columns so the task values that follow line up from one entry
 * to the next.
 */
public fun logDebug(task: NamedTask, queue: RunnerQueue, message: String) {
    val logger = LoggerHolder.instance
    val padded = String.format("%-22s", message)
    logger.fine("${queue.name} $padded: ${task.value}")
}

/**
 * Goes straight to the resolver even while a batch is running. Returns the provider's row count,
 * or 0 after logging an exception.
 */
public fun bulkInsert(context: Context, uri: Uri, values: Array<ContentValues>): Int {
    ContentBatchHelper.running.get()
    return try {
        ContentBatchHelper.resolver.bulkInsert(uri, values)
    } catch (e: Exception) {
        DiagnosticsHelper.logThrowable(context, "bulk insert $uri", e, false)
        0
    }
}

/**
 * Yields the DataHolder's data, but falls back to the receiver itself when it is not a DataHolder
 * or its data is null.
 */
public fun Any?.unwrapValue(): Any? = (this as? DataHolder)?.data ?: this

/**
 * Suspends until the channel closes or the coroutine is cancelled; because block runs in finally,
 * cleanup happens on both paths. The check rejects calls whose context Job is not this producer,
 * such as from a child coroutine.
 */
public suspend fun ProducerScope<*>.awaitClose(block: () -> Unit) {
    check(kotlin.coroutines.coroutineContext[Job] === this) {
        "awaitClose() can only be invoked from the producer context"
    }
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            invokeOnClose { cont.resume(Unit) }
        }
    } finally {
        block()
    }
}

/**
 * Content-Type is matched ignoring case. For example, "text/plain; charset=utf-8" gives mime
 * text/plain and encoding UTF-8, while a missing header or a type without a slash keeps text/html.
 */
public fun ax0.toWebResponse(): WebResourceResponse {
    val header = c.entries.firstOrNull { it.key.equals("Content-Type", ignoreCase = true) }
    val contentType: String? = header?.value

    var mimeType = "text/html"
    var encoding = "UTF-8"

    if (contentType != null) {
        val parts = contentType.split(";")
        val type = parts.firstOrNull()?.trim()
        if (type != null && type.contains("/")) mimeType = type
        val charsetPart = parts.drop(1).find { it.trim().startsWith("charset=", ignoreCase = true) }
        // An empty value after "charset=" falls back to UTF-8.
        if (charsetPart != null) encoding = charsetPart.substringAfter("=").trim().uppercase().takeIf { it.isNotEmpty() } ?: "UTF-8"
    }

    val status = a
    val reason = b?.takeIf { it.isNotEmpty() } ?: "OK"
    val headers: Map<String, String> = c
    // No body gives a null stream rather than an empty one.
    val data = d?.let { ByteArrayInputStream(it.a) }

    return WebResourceResponse(mimeType, encoding, status, reason, headers, data)
}

/**
 * Expects key to name an object with integer r, g and b members; {"c":{"r":255,"g":0,"b":0}} with
 * key c gives opaque red. A null json, an absent or non-object value, or a missing or non-numeric
 * component returns null.
 */
public fun colorFromJson(json: JsonObject?, key: String): Int? {
    val colorObject: JsonObject? = if (json != null) {
        try {
            json.getAsJsonObject(key)
        } catch (e: Exception) {
            null
        }
    } else {
        null
    }
    if (colorObject != null) {
        try {
            return Color.rgb(colorObject.get("r").asInt, colorObject.get("g").asInt, colorObject.get("b").asInt)
        } catch (e: Exception) {
            // missing or malformed component: no color
        }
    }
    return null
}

/**
 * Blocks the calling thread until the tracker's wait for this store returns. Any throwable,
 * including an interruption, is reported with the store's file path and then swallowed.
 */
public fun waitUntilAllJobsHandled(imagePath: JsonPrefsStore) {
    val tracker = FileJobTracker
    try {
        runBlocking { tracker.waitForAllJobs(imagePath) }
    } catch (t: Throwable) {
        DebugLog.reportError("WaitUntilAllJobsHandled: " + imagePath.getFilePath(), t)
    }
}

/**
 * The flag is checked again under the lock because flushBatch may turn it off between the first
 * check and taking the lock. Then the row is written directly instead of being queued into a batch
 * that was already applied. While batching, the given uri is returned, since no row exists until
 * flush.
 */
public fun insertRow(context: Context, uri: Uri, values: ContentValues): Uri? = if (ContentBatchHelper.running.get() && synchronized(ContentBatchHelper.pending) {
        ContentBatchHelper.running.get() && ContentBatchHelper.pending.add(ContentProviderOperation.newInsert(uri)
            .withValues(values)
            .build())
    }) {
    uri
} else try {
    ContentBatchHelper.resolver.insert(uri, values)
} catch (e: Exception) {
    DiagnosticsHelper.logThrowable(context, "insert $uri", e, false)
    null
}

/**
 * Treats the receiver as nanoseconds and rounds half away from zero into µs, ms or s,
 * right-aligned in six columns. For example, 999_499 gives (999_499+500)/1_000 = 999 µs, while
 * 999_600 takes the ms branch and gives 1 ms. The 999_500 thresholds thus keep rounding from
 * showing 1000 of a smaller unit. Second values carry a trailing space so they align with the
 * two-letter units.
 */
public fun Long.formatDuration(): String {
    val value = when {
        this <= -999_500_000 -> "${(this - 500_000_000) / 1_000_000_000} s "
        this <= -999_500 -> "${(this - 500_000) / 1_000_000} ms"
        this <= 0 -> "${(this - 500) / 1_000} \u00b5s"
        this < 999_500 -> "${(this + 500) / 1_000} \u00b5s"
        this < 999_500_000 -> "${(this + 500_000) / 1_000_000} ms"
        else -> "${(this + 500_000_000) / 1_000_000_000} s "
    }
    return String.format("%6s", value)
}

/** Maps 0–9 -> '0'..'9', 10–35 -> 'A'..'Z', 36–61 -> 'a'..'z', 62 -> '{', anything above -> '}' */
public fun toBase62Char(value: Int): Char = when {
    // Negative values also land here and map below '0'; for example, -1 gives '/'.
    value < 10 -> ('0'.code + value).toChar()
    value < 36 -> ('A'.code + (value - 10)).toChar()
    value < 62 -> ('a'.code + (value - 36)).toChar()
    value == 62 -> '{'
    else -> '}'
}

/**
 * Checks the condition once on the IO dispatcher. Only if it holds is the poller started on the
 * main dispatcher, so a false first check returns without the poller ever being created.
 */
public suspend fun repeatWhile(
    delayMillis: Long,
    timeoutMillis: Long,
    action: IndexedCallback,
    condition: suspend () -> Boolean,
) {
    if (withContext(Dispatchers2.IO) { condition() }) {
        withContext(Dispatchers2.Main, DelayedActionTask(timeoutMillis, delayMillis, condition, action, null, 0))
    }
}

/**
 * Reverse of repeatWhile: it returns at once when the condition already holds. Its defaults (100
 * ms delay, -1 timeout, no-op callback) are passed to the poller unchanged.
 */
public suspend fun repeatUnless(
    delayMillis: Long = 100L,
    timeoutMillis: Long = -1L,
    action: IndexedCallback = IndexedCallback(13),
    condition: () -> Boolean,
) {
    if (!withContext(Dispatchers2.IO) { condition() }) {
        withContext(Dispatchers2.Main, DelayedActionTask(timeoutMillis, delayMillis, condition, action, null, 1))
    }
}

/**
 * Adds at most one ad fragment per container, since the tag is built from the container id and a
 * second call finds the existing fragment. Nothing is added when the license state rules out ads.
 * position and page become the tab and anchor arguments.
 */
public fun DashboardWnd.showFragment(
    containerViewId: Int,
    position: Int,
    page: Int,
) {
    if (!LicenseState.INSTANCE.shouldShowAds(this)) return
    val tag = "${AdFragment.FRAGMENT_TAG_PREFIX}-$containerViewId"
    if (supportFragmentManager.findFragmentByTag(tag) is AdFragment) return

    val fragment = AdFragment().apply {
        arguments = bundleOf(
            AdFragment.ARG_TAB_KEY to position,
            AdFragment.ARG_ANCHOR_KEY to page
        )
    }

    supportFragmentManager.beginTransaction().apply {
        add(containerViewId, fragment, tag)
        commitSafely(this@showFragment, this)
    }
}

/**
 * Divides by density and rounds to the nearest integer; for example, 45 px at density 2.75 is
 * 16.36, so 16 dp.
 */
public fun Context.pxToDp(px: Int): Int = (px / resources.displayMetrics.density).roundToInt()

public fun Context.dpToPx(dp: Int): Int = DisplayUtils.dpToPx(this, dp)

/**
 * compareAndSet lets only one caller end a batch; with no batch running the result is null.
 * Queuing writers take the same lock, so the list is applied and cleared with no operation added
 * in between.
 */
public fun Context.flushBatch(): Array<ContentProviderResult>? = if (ContentBatchHelper.running.compareAndSet(true, false)) {
    val pending = ContentBatchHelper.pending
    val result = synchronized(pending) {
        ProviderClientUtils.applyBatchSafely(this, ProviderClientUtils.resolver, pending).also {
            pending.clear()
        }
    }
    result
} else null

/**
 * Each edge is converted separately, so the dp width can differ from converting the width itself.
 * At density 2, left 1 and right 4 become 1 and 2, a width of 1, while the width 3 alone would
 * give 2.
 */
public fun Context.rectToDp(rect: Rect): Rect {
    val density = resources.displayMetrics.density
    return Rect(
        (rect.left / density).roundToInt(),
        (rect.top / density).roundToInt(),
        (rect.right / density).roundToInt(),
        (rect.bottom / density).roundToInt()
    )
}

/**
 * Edges come from the content view relative to its parent, in dp. The result is (0, 0) when the
 * activity has no window or the view isn't found.
 */
public fun Activity.contentVerticalBounds(): Pair<Int, Int> {
    val (top, bottom) = let {
        val contentView = it.window?.findViewById<View>(android.R.id.content)
        if (contentView != null) contentView.top to contentView.bottom else 0 to 0
    }
    val density = resources.displayMetrics.density
    return (top / density).roundToInt() to (bottom / density).roundToInt()
}

/**
 * Same lookup as contentVerticalBounds. Before the first layout pass, width and height are both 0.
 */
public fun Activity.contentSize(): Pair<Int, Int> {
    val (width, height) = let {
        val contentView = it.window?.findViewById<View>(android.R.id.content)
        if (contentView != null) contentView.width to contentView.height else 0 to 0
    }
    val density = resources.displayMetrics.density
    return (width / density).roundToInt() to (height / density).roundToInt()
}

public fun Int.fromDuration(unit: DurationUnit): Duration? {
    val durationValue = this@fromDuration
    return durationValue.toDuration(unit)
}

/**
 * While batching, returns 1 whatever the update later matches, since the count is only known at
 * flush. Otherwise it returns the provider's count, or 0 after a logged failure.
 */
public fun updateRows(
    context: Context,
    uri: Uri,
    values: ContentValues,
    selection: String?,
    selectionArgs: Array<String>?
): Int = if (ContentBatchHelper.running.get() && synchronized(ContentBatchHelper.pending) {
        ContentBatchHelper.running.get() && ContentBatchHelper.pending.add(ContentProviderOperation.newUpdate(uri)
            .withValues(values)
            .apply { if (selection != null) withSelection(selection, selectionArgs) }
            .build())
    }) {
    1
} else try {
    ContentBatchHelper.resolver.update(uri, values, selection, selectionArgs)
} catch (e: Exception) {
    DiagnosticsHelper.logThrowable(context, "update $uri", e, false)
    0
}

/**
 * Same scheme as updateRows: 1 when queued, otherwise the provider's count or 0 after logging.
 */
public fun deleteRows(
    context: Context,
    uri: Uri,
    selection: String?,
    selectionArgs: Array<String>?
): Int = if (ContentBatchHelper.running.get() && synchronized(ContentBatchHelper.pending) {
        ContentBatchHelper.running.get() && ContentBatchHelper.pending.add(ContentProviderOperation.newDelete(uri)
            .apply { if (selection != null) withSelection(selection, selectionArgs) }
            .build())
    }) {
    1
} else try {
    ContentBatchHelper.resolver.delete(uri, selection, selectionArgs)
} catch (e: Exception) {
    DiagnosticsHelper.logThrowable(context, "delete $uri", e, false)
    0
}

public fun isBatching(): Boolean = ContentBatchHelper.running.get()

/**
 * When a batch is already running, this returns without clearing, so operations queued so far are
 * kept and applied by the next flushBatch.
 */
public fun beginBatch() {
    if (!ContentBatchHelper.running.compareAndSet(false, true)) return
    synchronized(ContentBatchHelper.pending) {
        ContentBatchHelper.pending.clear()
    }
}

/*
 * repeatWhile / repeatUnless's parts: the step callback (IndexedCallback = StepCallback here; kind 13 is the
 * no-op one, every hook defaulting to nothing) and DelayedActionTask = the polling loop of AsyncUtils.pollBlock
 * (BlockPoller): kind 1 polls until the condition holds, kind 0 while the suspend condition still holds.
 */
private fun IndexedCallback(kind: Int): IndexedCallback = object : IndexedCallback {}

private fun DelayedActionTask(timeout: Long, delay: Long, condition: () -> Boolean, action: IndexedCallback, completion: Any?, kind: Int) =
    BlockPoller(timeout, delay, condition, action, completion)

private fun DelayedActionTask(timeout: Long, delay: Long, condition: suspend () -> Boolean, action: IndexedCallback, completion: Any?, kind: Int) =
    BlockPoller(timeout, delay, condition, action, completion)
