/*
 * Keeps a content-provider cursor as LiveData, queried from uri newest-first with an observer
 * registered on it, and tracks loading in loadingState, which starts at 0, is 2 while a load runs
 * and returns to 0 on close. refresh starts a query coroutine on the given scope when no open
 * cursor is held or a forced reload is asked for. queryCursor queries on IO, then fillCaches fills
 * pendingCache and rebuilds otherCache on the main thread. Every new value passes through
 * replaceCursor, which unhooks and closes the previous cursor, so the LiveData owns each cursor it
 * publishes.
 */
package unnamed

import android.content.Context
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.CancellationSignal
import androidx.collection.MutableScatterMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.Closeable
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class CursorLiveData : LiveData<Cursor?>, Closeable {
    private val scope: CoroutineScope
    val context: Context
    val observer: ContentObserver
    val loadingState: MutableLiveData<Int?>
    private val uri: Uri
    private val projection: Array<String?>
    private val selection: String?
    private val selectionArgs: Array<String?>
    private val sortOrder: String?
    @JvmField
    val pendingCache: MutableMap<Any, Any?>
    @JvmField
    val otherCache: MutableMap<Any, Any?>

    constructor(app: AppBase, scope: CoroutineScope, uri: Uri, projection: Array<String?>, selection: String?, selectionArgs: Array<String?>) : super() {
        this.scope = scope
        context = app.getApplicationContext()
        this.observer = ContentChangeObserver(this@CursorLiveData, 4)
        loadingState = MutableLiveData<Int?>(0)
        this.uri = uri
        this.projection = projection
        this.selection = selection
        this.selectionArgs = selectionArgs
        // The sort is fixed to newest time first; the constructor takes no sort order.
        sortOrder = "time DESC"
        this.pendingCache = MutableScatterMap<Any, Any?>().asMutableMap()
        this.otherCache = MutableScatterMap<Any, Any?>().asMutableMap()
    }

    /**
     * Drops the cursor from either thread: off the main thread postValue(null) is used, and
     * LiveData delivers it through setValue on the main thread, which this class overrides, so the
     * old cursor is still closed.
     */
    override fun close() {
        val isMainThread = ProcessHelper.isMainThread()
        if (isMainThread) {
            this.replaceCursor(null)
            this.loadingState.setValue(0)
        } else {
            this.postValue(null)
            this.loadingState.postValue(0)
        }
    }

    /**
     * Becoming active reuses an open cursor and queries only when none is held or the held one was
     * closed.
     */
    override fun onActive() {
        this.refresh(false)
    }

    /**
     * Nothing happens when the last observer leaves; the cursor stays open until close or a
     * replacement.
     */
    override fun onInactive() {
    }

    /**
     * Returns the launched job, or null when a non-forced refresh finds an open cursor.
     */
    fun refresh(force: Boolean): Job? {
        var queryJob: Job? = null

        if (!force) {
            val value = this.value
            val skip = (value != null) && !value.isClosed()
            if (skip) {
                return null
            }
        }

        val state = loadingState
        val oldState = state.value
        val scope = this.scope
        // A load already marked 2 does not start a new query; pollCursor runs instead, and the
        // state stays 2.
        if ((oldState != null) && (oldState == 2)) {
            val jobEx = scope.launch(Dispatchers2.Default) { pollCursor(this) }
            queryJob = jobEx
        } else {
            // setValue requires the main thread, so refresh must be called there.
            state.setValue(2)
            val job = scope.launch(Dispatchers2.Default) { queryAndPublish(this) }
            queryJob = job
        }

        return queryJob
    }

    /**
     * On any failure after the query, including cancellation inside fillCaches, the cursor is
     * unhooked from the observer and closed before the throwable is rethrown; a null cursor from
     * the resolver is returned as it is.
     */
    suspend fun queryCursor(context: Context, observer: ContentObserver?, signal: CancellationSignal?): Cursor? {
        var cursor: Cursor? = null
        try {
            withContext(Dispatchers2.IO) { cursor = queryCursorTask(context, signal, observer) }

            fillCaches(context, cursor)
        } catch (thr: Throwable) {
            val c = cursor
            if (c != null) {
                try {
                    if (observer != null) c.unregisterContentObserver(observer)
                } catch (ignored: Throwable) {
                }
                try {
                    c.close()
                } catch (ignored: Throwable) {
                }
            }
            throw thr
        }

        return cursor
    }

    suspend fun fillCaches(context: Context, cursor: Cursor?) {
        if (cursor != null) {
            // ResumableTask kind 8 fills pendingCache from the cursor's rows.
            withContext(Dispatchers2.IO, ResumableTask(this, context, cursor, null, 8) as suspend CoroutineScope.() -> Any?)
        } else {
            synchronized(pendingCache) {
                pendingCache.clear()
            }
        }

        // trimCaches always runs on the main thread, whether or not a cursor came back.
        // TaskSuspendLambda kind 20 rebuilds otherCache from pendingCache.
        withContext(Dispatchers2.Main, TaskSuspendLambda(this, context, null, 20) as suspend CoroutineScope.() -> Any?)
    }

    /** Runs the query; the cursor gets the observer, so a change of its rows refreshes this. */
    private fun queryCursorTask(context: Context, signal: CancellationSignal?, observer: ContentObserver?): Cursor? {
        val cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, sortOrder, signal)
        if (cursor != null && observer != null) {
            cursor.registerContentObserver(observer)
        }
        return cursor
    }

    /**
     * Errors from unregistering or closing are swallowed so that the new value is always set;
     * callers must not keep using the old cursor after this.
     */
    fun replaceCursor(cursor: Cursor?) {
        val oldCursor = this.value
        if (oldCursor != null) {
            try {
                oldCursor.unregisterContentObserver(observer)
            } catch (thr: Throwable) {
            }

            try {
                oldCursor.close()

            } catch (thr: Throwable) {
            }
        }

        // Calls super.setValue directly, since this.setValue would loop back into replaceCursor.
        super.setValue(cursor)
    }

    /** loadingState under the name SuspendBlock's cursor body posts to (post = postValue). */
    val loadState: MutableLiveData<Int?>
        get() = loadingState

    /**
     * queryCursor for a decompiled caller that hands its own continuation (SuspendBlock kind 11):
     * the cursor, or the suspension marker when the query suspended.
     */
    fun loadCursor(context: Context, observer: ContentObserver?, signal: CancellationSignal?, continuation: Continuation<Any?>): Any? =
        (suspend { queryCursor(context, observer, signal) }).startCoroutineUninterceptedOrReturn(continuation)

    /** Publishes a loaded cursor from any thread (posted to the main thread). */
    fun deliverCursor(cursor: Cursor?) {
        postValue(cursor)
    }

    /**
     * Routing every set through replaceCursor closes the old cursor even when the value arrives
     * through postValue.
     */
    public override fun setValue(cursor: Cursor?) {
        replaceCursor(cursor)
    }

    companion object {
        // Mean of the values; with four or more, the smallest and the largest are left out.
        @JvmStatic
        fun trimmedMean(data: Collection<Number>): Double {
            val iteratorData = data.iterator()
            val count = data.size
            // With [1, 2, 3, 10] the sum 16 loses max 10 and min 1, leaving 5 / 2 = 2.5; each
            // value is cut to Long first, so 2.9 counts as 2.
            if (count >= 4) {
                var valueMin = iteratorData.next().toLong()
                var min = valueMin
                var max = valueMin
                var sum_excluding_outliers: Long = valueMin
                while (iteratorData.hasNext()) {
                    valueMin = iteratorData.next().toLong()
                    sum_excluding_outliers += valueMin.toLong()
                    if (min > valueMin) {
                        min = valueMin
                    }
                    if (max < valueMin) max =
                        valueMin
                }

                sum_excluding_outliers -= max
                sum_excluding_outliers -= min

                return (sum_excluding_outliers.toDouble()) / (count - 2)
            } else {
                // With fewer than four values the plain mean is taken: [2, 4] gives 3.0, and an
                // empty collection gives NaN.
                var sum = 0.0
                var i = 0
                while (iteratorData.hasNext()) {
                    val number = iteratorData.next()
                    sum += number.toLong().toDouble()
                    i++
                    if (i < 0) {
                        throw ArithmeticException("Count overflow has happened.")
                    }
                }

                if (i == 0) {
                    return Double.NaN
                }

                return sum / i.toDouble()
            }
        }
    }
}

/** postValue under the short name the decompiled coroutine bodies call. */
fun <T> MutableLiveData<T>.post(value: T) = postValue(value)
