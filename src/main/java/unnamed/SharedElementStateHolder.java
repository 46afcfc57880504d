/*
 * Observable state of one shared element in a SharedElementGroup, plus the RememberObserver hooks that add it to or
 * remove it from its group and host. Each state field wraps a value set in the constructor and is
 * read back by casting to ExpandableState. joinSharedElement and leaveSharedElement both update the group lists,
 * refresh the group, sync the host, change host.tabs, bump host.version and invalidate navigation,
 * in that order. The navigation checks combine the back stack, the group's transition and these
 * flags.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class SharedElementStateHolder implements SharedElementRememberObserver {
    public final androidx.compose.runtime.MutableState expanded;
    public final androidx.compose.runtime.MutableFloatState progress;
    public final androidx.compose.runtime.MutableState visible;
    public final androidx.compose.runtime.MutableState itemsState;
    public final androidx.compose.runtime.MutableState backStackState;
    public final androidx.compose.runtime.MutableState iconState;
    public final androidx.compose.runtime.MutableState enabledState;
    public final androidx.compose.runtime.MutableState contentState;
    public final androidx.compose.runtime.MutableState graphState;
    public final androidx.compose.runtime.MutableState titleState;
    public SharedElementStateHolder parentTab;
    public Path2 navigator;
    public boolean selected;
    /**
     * When null, this state has no pending entry and no entry state of its own for getCurrentEntry.
     */
    public BackStackEntry backStackEntry;

    /**
     * Initial values: not expanded, progress 0, visible, enabled flag false, icon
     * StateDefaults.INITIAL and no title; items, back stack, route and graph come from the
     * arguments.
     */
    public SharedElementStateHolder(SharedElementGroup items, BoundsAnimationState backStack, SharedOverlayClip route, GraphHolder graph) {
        Boolean bool = Boolean.FALSE;
        androidx.compose.runtime.MutableState expanded = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(bool, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        androidx.compose.runtime.MutableFloatState current = androidx.compose.runtime.PrimitiveSnapshotStateKt.mutableFloatStateOf(0.0f);
        androidx.compose.runtime.MutableState visible = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.TRUE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        androidx.compose.runtime.MutableState itemsState = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(items, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        androidx.compose.runtime.MutableState backStackState = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(backStack, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        androidx.compose.runtime.MutableState iconState = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(StateDefaults.INITIAL, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        androidx.compose.runtime.MutableState enabledState = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(bool, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        androidx.compose.runtime.MutableState contentState = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(route, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        androidx.compose.runtime.MutableState graphState = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(graph, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        androidx.compose.runtime.MutableState titleState = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        this.expanded = expanded;
        this.progress = current;
        this.visible = visible;
        this.itemsState = itemsState;
        this.backStackState = backStackState;
        this.iconState = iconState;
        this.enabledState = enabledState;
        this.contentState = contentState;
        this.graphState = graphState;
        this.titleState = titleState;
    }

    public final SharedElementGroup getItems() {
        return (SharedElementGroup) ((androidx.compose.runtime.MutableState) (Object) itemsState).getValue();
    }

    public final BoundsAnimationState getBackStack() {
        return (BoundsAnimationState) ((androidx.compose.runtime.MutableState) (Object) backStackState).getValue();
    }

    public final boolean canNavigateBack() {
        // Requires all of: canNavigate, a running transition, expanded and visible, and then
        // either a host animation or a pending back-stack entry.
        return canNavigate() && getItems().navigation.getTransition().isRunning() && isExpanded() && ((Boolean) ((androidx.compose.runtime.MutableState) (Object) visible).getValue()).booleanValue() && (getItems().host.isAnimating() || hasPendingEntry());
    }

    public final boolean canNavigate() {
        // && binds tighter than ||, so this reads: at root, or a transition that is running but
        // not finished, or the enabled flag false; any one of the three is enough.
        return getBackStack().isAtRoot() || getItems().navigation.getTransition().isRunning() && !getItems().navigation.getTransition().isFinished() || !((Boolean) ((androidx.compose.runtime.MutableState) (Object) enabledState).getValue()).booleanValue();
    }

    @Override // unnamed.SharedElementRememberObserver
    public final void onReset() {
    }

    @Override // unnamed.SharedElementRememberObserver
    public final void joinSharedElement() {
        SharedTransitionHost host = getItems().host;
        androidx.compose.runtime.MutableIntState version = host.version;
        SharedElementGroup items = getItems();
        List added = CollectionUtils.plus((Collection) items.getActiveTabs(), this);
        ((androidx.compose.runtime.MutableState) (Object) items.activeTabsState).setValue(added);
        items.refresh();
        host.sync();
        androidx.compose.runtime.collection.MutableVector tabs = host.tabs;
        Object[] objArr = tabs.getContent();
        int i = tabs.getSize();
        int i2 = 0;
        // Finds the first host state whose group matches this state's group and inserts right after
        // it; [A(g1), B(g2), C(g2)] with this state in g1 becomes [A, this, B, C]. When no state
        // matches, or the match is already last, this state is appended.
        while (true) {
            if (i2 >= i) {
                i2 = -1;
                break;
            }
            Object innerState = objArr[i2];
            SharedElementStateHolder innerStateHolder = innerState instanceof SharedElementStateHolder ? (SharedElementStateHolder) innerState : null;
            SharedElementGroup innerGroup = innerStateHolder == null ? null : innerStateHolder.getItems();
            if (DebugLog.areEqual(innerGroup, getItems())) {
                break;
            } else {
                i2++;
            }
        }
        if (i2 != -1 && i2 < tabs.getSize() - 1) {
            tabs.add(i2 + 1, this);
        } else {
            tabs.add(this);
        }
        // host.version is incremented on every push and every removal.
        version.setIntValue(version.getIntValue() + 1);
        getItems().navigation.invalidate();
    }

    @Override // unnamed.SharedElementRememberObserver
    public final void leaveSharedElement() {
        SharedTransitionHost host = getItems().host;
        SharedElementGroup items = getItems();
        // This state is dropped from both the active and the visible lists before host.tabs is
        // touched.
        List remainingActive = CollectionUtils.minus((Iterable) items.getActiveTabs(), this);
        ((androidx.compose.runtime.MutableState) (Object) items.activeTabsState).setValue(remainingActive);
        List remainingVisible = CollectionUtils.minus((Iterable) items.getVisibleTabs(), this);
        ((androidx.compose.runtime.MutableState) (Object) items.visibleTabsState).setValue(remainingVisible);
        items.refresh();
        host.sync();
        host.tabs.remove(this);
        androidx.compose.runtime.MutableIntState version = host.version;
        version.setIntValue(version.getIntValue() + 1);
        // When this was the last active state, a StateMachineCoroutine is launched on the host's
        // scope for the group; navigation is still invalidated right away.
        if (items.getActiveTabs().isEmpty()) {
            CoroutineLauncher.launch(items.host.scope, null, 0, new StateMachineCoroutine(items, this, null, (byte) 7), 3);
        }
        getItems().navigation.invalidate();
    }

    public final boolean isRoot() {
        return getBackStack().isAtRoot();
    }

    public final boolean hasPendingEntry() {
        BackStackEntry backStackEntry = this.backStackEntry;
        EntryState state = backStackEntry == null ? null : backStackEntry.getState();
        // Pending means the entry exists, its state is non-null and that state is active.
        return state != null && state.isActive();
    }

    public final GraphHolder getGraph() {
        return (GraphHolder) ((androidx.compose.runtime.MutableState) (Object) graphState).getValue();
    }

    public final EntryState getCurrentEntry() {
        GraphHolder graph = getGraph();
        StoredStateMap savedState = (StoredStateMap) ((androidx.compose.runtime.MutableState) (Object) graph.settings).getValue();
        savedState.getClass();
        BackStackEntry backStackEntry = this.backStackEntry;
        EntryState current = backStackEntry == null ? null : backStackEntry.getState();
        // Other states are consulted only when this state's pending and root flags differ: pending but
        // not at root, or at root with nothing pending.
        if (hasPendingEntry() ? !isRoot() : isRoot()) {
            List tabs = getItems().getVisibleTabs();
            SharedElementStateHolder match = null;
            int size = ((Collection) tabs).size();
            for (int i = 0; i < size; i++) {
                SharedElementStateHolder tab = (SharedElementStateHolder) tabs.get(i);
                boolean pending = tab.hasPendingEntry();
                boolean root = tab.isRoot();
                // A state matches when its pending state and its root state agree
                if (pending ? root : !root) {
                    match = tab;
                    break;
                }
            }
            // The first visible state whose flags agree supplies its entry state; if it has no entry
            // or a null state, this holder's own state is returned instead.
            if (match != null) {
                BackStackEntry matchEntry = match.backStackEntry;
                if (matchEntry != null) {
                    EntryState state = matchEntry.getState();
                    if (state == null) {
                        return current;
                    }
                    return state;
                }
            }
            return current;
        }
        return current;
    }

    public final boolean isExpanded() {
        GraphHolder graph = getGraph();
        // The graph settings value must still be non-null for true, since getClass() on null
        // throws.
        if (!((Boolean) ((androidx.compose.runtime.MutableState) (Object) expanded).getValue()).booleanValue()) {
            return false;
        }
        StoredStateMap savedState = (StoredStateMap) ((androidx.compose.runtime.MutableState) (Object) graph.settings).getValue();
        savedState.getClass();
        return true;
    }
}
