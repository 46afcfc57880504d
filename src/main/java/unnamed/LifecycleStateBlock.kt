/*
 * Runs block once the owner's lifecycle is at least targetState. If it is already there, block
 * runs at once. Otherwise the target must be CREATED or higher. When no dispatch to the main
 * thread is needed, a DESTROYED state throws and an already reached state runs block directly; in
 * every other case the call suspends until the state is reached.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleDestroyedException
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.suspendWithStateAtLeastUnchecked

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class LifecycleStateBlock(
  private val targetState: Lifecycle.State,
  private val owner: LifecycleOwner,
  private val block: suspend CoroutineScope.() -> Unit,
) {
  suspend fun runAtState(scope: CoroutineScope) {
    val lifecycle = owner.lifecycle
    val currentState = lifecycle.currentState

    if (currentState < targetState) {
      require(targetState >= Lifecycle.State.CREATED) {
        "target state must be CREATED or greater, found $targetState"
      }

      val mainImmediateDispatcher = Dispatchers.Main.immediate
      // False means the caller already runs on the main thread, so the lifecycle state can be read
      // again right here.
      val dispatchNeeded = mainImmediateDispatcher.isDispatchNeeded(coroutineContext)
      if (!dispatchNeeded) {
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
          throw LifecycleDestroyedException()
        }
        // Already at the target state: run the block right away
        if (lifecycle.currentState >= targetState) {
          block(scope)
          return
        }
      }
      // Suspend until the lifecycle reaches the target state
      lifecycle.suspendWithStateAtLeastUnchecked(
        targetState,
        dispatchNeeded,
        mainImmediateDispatcher,
      ) {}
    }
    // After the suspension the callback is empty, so block runs here, outside the
    // lifecycle-guarded wait.
    block(scope)
  }
}
