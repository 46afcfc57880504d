package unnamed

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

object InAppReviewHelper {
    /**
     * Uses the application context when there is one, otherwise the context itself.
     */
    @JvmField
    val manager: ReviewManager = CoroutineUtils.appContext().let { ReviewManagerFactory.create(it.applicationContext ?: it) }

    @JvmField
    var reviewInfo: ReviewInfo?= null
    @JvmField
    var reviewRequested = false

    // Returns false when the request fails.
    suspend fun requestReview(): Boolean {
        // Clears old info and marks a request as pending, so request returns false until the
        // request is resolved.
        reviewInfo = null
        reviewRequested = true
        return try {
            val task = manager.requestReviewFlow()
            // The pending flag is cleared on every outcome; a successful task leaves its info for
            // launchReview.
            suspendCancellableCoroutine<Boolean> { cont ->
                task.addOnCompleteListener { done ->
                    reviewRequested = false
                    if (cont.isActive && done.isSuccessful) {
                        reviewInfo = done.result
                        cont.resume(true)
                    } else {
                        cont.resume(false)
                    }
                }
            }
        } catch (e: Throwable) {
            // A failure here clears the pending flag so later launches are not blocked.
            reviewRequested = false
            false
        }
    }

    // Returns false when no review info is available or a request is pending.
    suspend fun request(activity: BaseWnd2): Boolean {
        val info = reviewInfo
        // Refuses to launch while a request is still pending, even if old info exists.
        if (info == null || reviewRequested) return false
        return try {
            val task = manager.launchReviewFlow(activity, info)
            suspendCancellableCoroutine<Boolean> { cont ->
                task.addOnCompleteListener { done -> cont.resume(done.isSuccessful) }
            }
        } catch (e: Throwable) {
            false
        }
    }
}
