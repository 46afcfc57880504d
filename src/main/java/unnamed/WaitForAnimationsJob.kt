package unnamed

import androidx.lifecycle.whenResumed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Waits until no in-app review request is in progress. Then, if review info is loaded, it waits 5
 * seconds and asks InAppReviewHelper to request a review once wnd is resumed. It stops early
 * whenever the scope is no longer active.
 */
suspend fun waitForAnimationsJob(wnd: BaseWnd2, scope: CoroutineScope): Unit {
    while (InAppReviewHelper.reviewRequested && AppHelper.isJobActive(scope)) {
        delay(50L)
    }

    if (InAppReviewHelper.reviewRequested || InAppReviewHelper.reviewInfo == null) {
        return
    }

    if (AppHelper.isJobActive(scope)) {
        delay(5000L)
    }

    when {
        !AppHelper.isJobActive(scope) -> return
        else -> {
            withContext(Dispatchers.Default) {
                // whenResumed suspends until wnd's lifecycle is at least RESUMED before running
                // the request.
                wnd.whenResumed {
                    InAppReviewHelper.request(wnd)
                }
            }
        }
    }
}
