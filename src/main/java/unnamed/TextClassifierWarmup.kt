/*
 * Gets a live TextClassifier from host under its mutex, creating one when needed, then passes it
 * to scope. Both the creation and the scope call are bounded by timeouts.
 */
package unnamed

import android.view.textclassifier.TextClassifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.milliseconds

class TextClassifierWarmup(
    val host: WarmupHost,
    val scope: suspend (TextClassifier?) -> Any?
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(coroutineScope: CoroutineScope): Any? {
        // The mutex makes the check and creation atomic across concurrent callers.
        val result: TextClassifier? = host.mutex.withLock {
            val classifier = host.classifier
            if (classifier != null && !classifier.isDestroyed) {
                classifier
            } else {
                // a missing or destroyed classifier is recreated within the delay
                withTimeoutOrNull(WARMUP_DELAY.milliseconds) {
                    host.createClassifier()
                }
            }
        }

        // Returns null if scope does not finish within 200 ms.
        return withTimeoutOrNull(200.milliseconds) {
            scope(result)
        }
    }

    companion object {
        private const val WARMUP_DELAY = 300L
    }
}
