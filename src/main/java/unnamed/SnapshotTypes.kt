/*
 * Names the copied Compose runtime/ui lambdas use for public Compose types: the snapshot an apply observer is
 * handed (LambdaDispatcher3 kinds 22 and 25: Snapshot.registerApplyObserver's (changed set, snapshot)) and a
 * pointer change of a gesture callback (LambdaDispatcher3 kinds 20 and 27, CandidateSelector: id, consume()),
 * and a suspend block called with its continuation only (SuspendBlock kind 0: Room's withTransaction body).
 */
package unnamed

typealias SnapshotToken = androidx.compose.runtime.snapshots.Snapshot
typealias PointerChange = androidx.compose.ui.input.pointer.PointerInputChange
typealias SuspendAction = Function1<Any?, Any?>
