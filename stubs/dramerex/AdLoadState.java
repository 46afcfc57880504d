/*
 * Stand-in for the ads SDK's (not served) load-state base that ComposeUtilsKt.toStatusCode maps to a status
 * code: IdleState, PendingState, FailedState (a thrown cause), ErrorState (an SDK error with a code).
 */
package dramerex;

public abstract class AdLoadState {
}
