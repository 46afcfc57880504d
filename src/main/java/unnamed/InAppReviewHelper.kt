package unnamed

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.zzd
import com.google.android.play.core.review.zzi
import kotlinx.coroutines.suspendCancellableCoroutine

object InAppReviewHelper {
    /**
     * Uses the application context when there is one, otherwise the context itself.
     */
    val manager = appContext().let { zzd(zzi(it.applicationContext ?: it)) }

    var reviewInfo: ReviewInfo?= null
    var reviewRequested = false

    // Returns false when the request fails.
    suspend fun requestReview(): Boolean {
        // Clears old info and marks a request as pending, so launchReview returns false until the
        // request is resolved.
        reviewInfo = null
        reviewRequested = true
        return try {
            val task = manager.requestReviewFlow()
            suspendCancellableCoroutine<Boolean> { cont -> task.addOnCompleteListener(TaskCallback(28, cont)) }
        } catch (e: Throwable) {
            // A failure here clears the pending flag so later launches are not blocked.
            reviewRequested = false
            false
        }
    }

    // Returns false when no review info is available or a request is pending.
    suspend fun launchReview(activity: BaseWnd2): Boolean {
        val info = reviewInfo
        // Refuses to launch while a request is still pending, even if old info exists.
        if (info == null || reviewRequested) return false
        return try {
            val task = manager.launchReviewFlow(activity, info)
            suspendCancellableCoroutine<Boolean> { cont -> task.addOnCompleteListener(ReviewLaunchCallback(cont)) }
        } catch (e: Throwable) {
            false
        }
    }
}
