/*
 * Stands in for compose animation-core's InfiniteTransition internals (its animation list and
 * refresh flag are internal) as the copied addAnimation effect (LambdaDispatcher2's default kind)
 * reaches them: store holds the running animations (update adds one once), flag asks the
 * transition to refresh its children.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import java.util.ArrayList;

public class TransitionAnimations {
    /** The running animations, in the order added. */
    public static class Store {
        public final ArrayList<Object> animations = new ArrayList<>();

        public void update(Object animation) {
            if (!animations.contains(animation)) {
                animations.add(animation);
            }
        }
    }

    public final Store store = new Store();
    public final MutableState<Boolean> flag = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
}
