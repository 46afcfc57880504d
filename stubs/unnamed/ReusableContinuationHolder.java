/*
 * Stand-in for the library's dispatched continuation that can hand out a reusable cancellable
 * continuation (kotlinx DispatchedContinuation role), as the dead DateFormats.toCancellable copy
 * asks it.
 */
package unnamed;

import kotlinx.coroutines.CancellableContinuationImpl;

public interface ReusableContinuationHolder {
    CancellableContinuationImpl getReusableCancellable();
}
