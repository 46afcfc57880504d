/*
 * The settings search screen's state (SettingsSearch.SearchContent; BackgroundTaskCoroutine kind 24
 * bumps store): the shown items, store = the Compose int state counting the search requests, and
 * the producer states SearchContent reads (invoker, label, current invoker, value function).
 */
package unnamed;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class SearchState {
    public final SnapshotStateList items = new SnapshotStateList();
    public final MutableIntState store = SnapshotIntStateKt.mutableIntStateOf(0);
    public final State invokerState;
    public final State labelState;
    public final State currentInvokerState;
    public final State valueFunctionState;

    public SearchState(State invokerState, State labelState, State currentInvokerState, State valueFunctionState) {
        this.invokerState = invokerState;
        this.labelState = labelState;
        this.currentInvokerState = currentInvokerState;
        this.valueFunctionState = valueFunctionState;
    }
}
