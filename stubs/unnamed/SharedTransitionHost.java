/*
 * Stand-in for Compose animation's library-private SharedTransitionScopeImpl as the copied
 * SharedElement (SharedElementGroup) and SharedElementInternalState (SharedElementStateHolder) read it: the map of
 * shared elements by key, the coroutine scope removals are launched on, the ordered list of
 * states to render (tabs) and the version bumped on every add/remove.
 */
package unnamed;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.collection.MutableVector;
import java.util.HashMap;
import java.util.Map;
import kotlinx.coroutines.CoroutineScope;

public final class SharedTransitionHost {
    /** sharedElements: one SharedElementGroup per key. */
    public final Map<Object, SharedElementGroup> map = new HashMap<>();
    public final CoroutineScope scope;
    /** renderers: the states in drawing order. */
    public final MutableVector<Object> tabs = new MutableVector<>(new Object[16], 0);
    public final MutableIntState version = SnapshotIntStateKt.mutableIntStateOf(0);

    public SharedTransitionHost(CoroutineScope scope) {
        this.scope = scope;
    }

    /** The SharedElementGroup for key, created on first use (SharedTransitionScopeImpl.sharedElementsFor). */
    public SharedElementGroup groupFor(Object key) {
        SharedElementGroup group = map.get(key);
        if (group == null) {
            group = new SharedElementGroup(key, this);
            map.put(key, group);
        }
        return group;
    }

    /** True while any shared element of this scope has a match. */
    public boolean isAnimating() {
        for (SharedElementGroup group : map.values()) {
            if (group.isActive()) {
                return true;
            }
        }
        return false;
    }

    /** Re-evaluates every group's match after a state was added or removed. */
    public void sync() {
        for (SharedElementGroup group : map.values()) {
            group.refresh();
        }
    }
}
