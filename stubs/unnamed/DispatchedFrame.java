/*
 * Stand-in marker for the library's dispatched coroutine (kotlinx DispatchedCoroutine role): the
 * caller-chain walk in AppUtils.updateUndispatchedCompletion stops at such a frame.
 */
package unnamed;

public interface DispatchedFrame {
}
