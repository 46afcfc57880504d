/*
 * Observable state for one tab in a TabGroup, plus the NavigationCallback hooks that add it to or
 * remove it from its group and host. Each state field wraps a value set in the constructor and is
 * read back by casting to ExpandableState. pushTab and replaceTab both update the group lists,
 * refresh the group, sync the host, change host.tabs, bump host.version and invalidate navigation,
 * in that order. The navigation checks combine the back stack, the group's transition and these
 * flags.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class TabStateHolder implements NavigationCallback {
    public final CoroutineAction expanded;
    public final FloatStateHolder progress;
    public final CoroutineAction visible;
    public final CoroutineAction itemsState;
    public final CoroutineAction backStackState;
    public final CoroutineAction iconState;
    public final CoroutineAction enabledState;
    public final CoroutineAction contentState;
    public final CoroutineAction graphState;
    public final CoroutineAction titleState;
    public TabStateHolder parentTab;
    public Path2 navigator;
    public boolean selected;
    /**
     * When null, this tab has no pending entry and no entry state of its own for getCurrentEntry.
     */
    public BackStackEntry backStackEntry;

    /**
     * Initial values: not expanded, progress 0, visible, enabled flag false, icon
     * StateDefaults.INITIAL and no title; items, back stack, route and graph come from the
     * arguments.
     */
    public TabStateHolder(TabGroup items, PointerState3 backStack, RouteInfo route, GraphHolder graph) {
        Boolean bool = Boolean.FALSE;
        CoroutineAction expanded = androidx.compose.runtime.sd.鷯(bool);
        FloatStateHolder current = androidx.compose.runtime.sd.鷫(0.0f);
        CoroutineAction visible = androidx.compose.runtime.sd.鷯(Boolean.TRUE);
        CoroutineAction itemsState = androidx.compose.runtime.sd.鷯(items);
        CoroutineAction backStackState = androidx.compose.runtime.sd.鷯(backStack);
        CoroutineAction iconState = androidx.compose.runtime.sd.鷯(StateDefaults.INITIAL);
        CoroutineAction enabledState = androidx.compose.runtime.sd.鷯(bool);
        CoroutineAction contentState = androidx.compose.runtime.sd.鷯(route);
        CoroutineAction graphState = androidx.compose.runtime.sd.鷯(graph);
        CoroutineAction titleState = androidx.compose.runtime.sd.鷯(null);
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

    public final TabGroup getItems() {
        return (TabGroup) ((androidx.compose.runtime.MutableState) (Object) itemsState).getValue();
    }

    public final PointerState3 getBackStack() {
        return (PointerState3) ((androidx.compose.runtime.MutableState) (Object) backStackState).getValue();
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

    @Override // unnamed.NavigationCallback
    public final void onReset() {
    }

    @Override // unnamed.NavigationCallback
    public final void pushTab() {
        TabHostState host = getItems().host;
        IntCounter version = host.version;
        TabGroup items = getItems();
        ArrayList added = CollectionUtils.plus((Collection) items.getActiveTabs(), this);
        ((androidx.compose.runtime.MutableState) (Object) items.activeTabsState).setValue(added);
        items.refresh();
        host.sync();
        BackingList tabs = host.tabs;
        Object[] objArr = tabs.items;
        int i = tabs.size;
        int i2 = 0;
        // Finds the first host tab whose group matches this tab's group and inserts right after
        // it; [A(g1), B(g2), C(g2)] with this tab in g1 becomes [A, this, B, C]. When no tab
        // matches, or the match is already last, the tab is appended.
        while (true) {
            if (i2 >= i) {
                i2 = -1;
                break;
            }
            Object innerState = objArr[i2];
            TabStateHolder tabStateHolder = innerState instanceof TabStateHolder ? (TabStateHolder) innerState : null;
            TabGroup tabGroup2 = tabStateHolder == null ? null : tabStateHolder.getItems();
            if (DebugLog.areEqual(tabGroup2, getItems())) {
                break;
            } else {
                i2++;
            }
        }
        if (i2 != -1 && i2 < tabs.size - 1) {
            tabs.insert(i2 + 1, this);
        } else {
            tabs.add(this);
        }
        // host.version is incremented on every push and every removal.
        version.set(version.get() + 1);
        getItems().navigation.invalidate();
    }

    @Override // unnamed.NavigationCallback
    public final void replaceTab() {
        TabHostState host = getItems().host;
        TabGroup items = getItems();
        // This tab is dropped from both the active and the visible lists before host.tabs is
        // touched.
        ArrayList remainingActive = CollectionUtils.minus((Iterable) items.getActiveTabs(), this);
        ((androidx.compose.runtime.MutableState) (Object) items.activeTabsState).setValue(remainingActive);
        ArrayList remainingVisible = CollectionUtils.minus((Iterable) items.getVisibleTabs(), this);
        ((androidx.compose.runtime.MutableState) (Object) items.visibleTabsState).setValue(remainingVisible);
        items.refresh();
        host.sync();
        host.tabs.remove(this);
        IntCounter version = host.version;
        version.set(version.get() + 1);
        // When this was the last active tab, a StateMachineCoroutine is launched on the host's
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
        // Other tabs are consulted only when this tab's pending and root flags differ: pending but
        // not at root, or at root with nothing pending.
        if (hasPendingEntry() ? !isRoot() : isRoot()) {
            List tabs = getItems().getVisibleTabs();
            TabStateHolder match = null;
            int size = ((Collection) tabs).size();
            for (int i = 0; i < size; i++) {
                TabStateHolder tab = (TabStateHolder) tabs.get(i);
                boolean pending = tab.hasPendingEntry();
                boolean root = tab.isRoot();
                // A tab matches when its pending state and its root state agree
                if (pending ? root : !root) {
                    match = tab;
                    break;
                }
            }
            // The first visible tab whose flags agree supplies its entry state; if it has no entry
            // or a null state, this tab's own state is returned instead.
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
