/*
 * A suspend lambda that, while its EventLog owner is at least RESUMED, runs
 * CheckBoxUpdateCoroutine(owner, 2).run(). The work is cancelled when the owner leaves that state
 * and restarted on the next resume.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class LifecycleResumeLambda(private val lifecycleOwner: EventLog) : suspend (CoroutineScope) -> Unit {
    /** EventLog's form: (owner, completion); the completion is unused (launch supplies its own). */
    constructor(lifecycleOwner: EventLog, completion: kotlin.coroutines.Continuation<*>?) : this(lifecycleOwner)

    override suspend operator fun invoke(scope: CoroutineScope) {
        this.lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) { CheckBoxUpdateCoroutine(this@LifecycleResumeLambda.lifecycleOwner, 2).run() }
    }
}
