package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class LifecycleResumeLambda(private val lifecycleOwner: EventLog) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Runs the block each time the owner reaches RESUMED and cancels it when it drops below.
        this.lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED, CheckBoxUpdateCoroutine(2, this.lifecycleOwner))
    }
}
