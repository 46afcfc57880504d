/*
 * Stand-in for Compose animation's library-private SharedElement (the older copy the app carries):
 * one shared-element key of a SharedTransitionScope (SharedTransitionHost) and the states (SharedElementStateHolder,
 * the copy's SharedElementInternalState) that currently show it. host and owner are the same scope
 * under the two names the copy reads it by. Other names of this role in the tree: ListenerRegistration
 * (StateMachineCoroutine kind 7), ToggleSlot (ToggleItemContent).
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import java.util.Collections;
import java.util.List;

public final class SharedElementGroup {
    public final Object key;
    public final SharedTransitionHost host;
    public final SharedTransitionHost owner;
    /** The scope side SharedElementStateHolder reads (its transition, invalidate); starts idle at false. */
    public final SharedTransitionHandle navigation = new SharedTransitionHandle(new TransitionScope(Boolean.FALSE));
    /** States that are remembered (in composition) for this key. */
    public final MutableState<List<SharedElementStateHolder>> activeTabsState =
            SnapshotStateKt.mutableStateOf(Collections.<SharedElementStateHolder>emptyList(), SnapshotStateKt.structuralEqualityPolicy());
    /** States that take part in the current match (shown in the overlay while the scope animates). */
    public final MutableState<List<SharedElementStateHolder>> visibleTabsState =
            SnapshotStateKt.mutableStateOf(Collections.<SharedElementStateHolder>emptyList(), SnapshotStateKt.structuralEqualityPolicy());
    private final MutableState<Boolean> foundMatch =
            SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());

    public SharedElementGroup(Object key, SharedTransitionHost scope) {
        this.key = key;
        this.host = scope;
        this.owner = scope;
    }

    public List<SharedElementStateHolder> getActiveTabs() {
        return activeTabsState.getValue();
    }

    public List<SharedElementStateHolder> getVisibleTabs() {
        return visibleTabsState.getValue();
    }

    /** The remembered states (StateMachineCoroutine kind 7 drops the key from its scope once none are left). */
    public List<SharedElementStateHolder> getItems() {
        return getActiveTabs();
    }

    /** SharedElement.updateMatch: a match exists while more than one state shows this key. */
    public void refresh() {
        foundMatch.setValue(getActiveTabs().size() > 1);
    }

    /** SharedElement.foundMatch. */
    public boolean isActive() {
        return foundMatch.getValue();
    }
}
