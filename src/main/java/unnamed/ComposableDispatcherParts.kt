/*
 * Names ComposableDispatcher's state saver (kind 15, Compose's mutableStateSaver copy) uses: a state is
 * saved as a new state of the same policy holding the inner value's saved form (the auto saver keeps
 * the value as it is).
 */
package unnamed

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.snapshots.SnapshotMutableState

typealias ObservableState = androidx.compose.runtime.MutableState<*>

typealias SnapshotValue = SnapshotMutableState<*>

/** The state's mutation policy, in the call form of the decompiled saver. */
fun SnapshotMutableState<*>.policy(): SnapshotMutationPolicy<*> = policy

/** A saver's save step as a BinaryInvoker of the scope and the value. */
class SaverFunctions(@JvmField val save: BinaryInvoker)

object DefaultSavers {
    /** Compose's autoSaver: the value is saved as it is. */
    @JvmField
    val auto = SaverFunctions(object : BinaryInvoker {
        override fun invoke(d: Any?, m: Any?): Any? = m
    })
}


/**
 * What ComposableDispatcher's kind-2 saver flattens into one list: an entry's label (a String state), its
 * sort key (a holder of the current key) and its extras, saved in that order.
 */
class SortableEntry(@JvmField val label: ValueState, @JvmField val sortKey: ValueHolder, @JvmField val extras: List<Any?>)
