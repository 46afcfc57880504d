/*
 * Stand-in for RecyclerView's DefaultItemAnimator as its copied move runnable (TaggedRunnable kind 3)
 * and MoveAnimationListener use it: animations = the running move animations (mMoveAnimations),
 * duration = the move duration, pendingBatches = the batches of moves waiting to run (mMovesList),
 * dispatchFinishedWhenDone = report the end once nothing runs any more.
 */
package unnamed;

import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;

public abstract class AnimationRunner extends SimpleItemAnimator {
    public final ArrayList<LayoutBehavior> animations = new ArrayList<>();
    public final ArrayList<ArrayList<MoveInfo>> pendingBatches = new ArrayList<>();
    public long duration = 250L;

    public void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }
}
