/*
 * Queries and polls a cursor for CursorLiveData from coroutines. pollCursor checks loadingState
 * every 100 ms while it is 2, then calls refresh(true) on the main dispatcher unless the scope was
 * cancelled. queryAndPublish runs queryCursor with a new CancellationSignal and keeps the result
 * only if reading its count succeeds. While the scope is active it delivers the cursor, or null
 * after a failure; otherwise it unregisters the observer and closes the cursor.
 */
package unnamed

import android.database.Cursor
import android.os.CancellationSignal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

suspend fun CursorLiveData.pollCursor(scope: CoroutineScope) {
    // Wait while a load (state 2) is still in progress.
    while (loadingState.value == 2 && scope.isActive) {
        delay(100L)
    }
    if (!scope.isActive) {
        return
    }
    withContext(Dispatchers.Main) {
        refresh(true)
    }
}

suspend fun CursorLiveData.queryAndPublish(scope: CoroutineScope) {
    val localObserver = observer
    val signal: CancellationSignal = CancellationSignal()
    var cursor: Cursor? = null
    try {
        val result: Cursor? = queryCursor(context, localObserver, signal)
        if (result != null) {
            try {
                // Reading the count forces the query; a cursor that fails here is discarded.
                result.count
                cursor = result
            } catch (e: RuntimeException) {
                try {
                    result.unregisterContentObserver(localObserver)
                } catch (error: Throwable) {
                }
                result.close()
            }
        }
    } catch (error: Throwable) {
        // A failed query publishes no cursor.
    }
    if (scope.isActive) {
        deliverCursor(cursor)
    } else if (cursor != null) {
        try {
            cursor.unregisterContentObserver(localObserver)
        } catch (error: Throwable) {
        }
        cursor.close()
    }
    // Posted on every path, so a pollCursor waiting on state 2 can move on.
    loadingState.postValue(1)
}
