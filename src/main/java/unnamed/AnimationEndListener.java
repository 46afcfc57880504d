/*
 * End of one row's dismiss animation in SwipeDismissTouchListener: the row's position joins the
 * owner's pending list; when the last running dismiss animation ends, the owner's dismissCallback
 * gets all pending positions (ascending) and the list is emptied.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.ArrayList;
import java.util.Collections;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final SwipeDismissTouchListener owner;
    public final int position;

    public AnimationEndListener(SwipeDismissTouchListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        SwipeDismissTouchListener o = owner;
        o.animationCount--;
        if (o.items == null) {
            o.items = new ArrayList();
        }
        o.items.add(position);
        if (o.animationCount > 0) {
            return;
        }
        ArrayList<Integer> pending = new ArrayList<Integer>(o.items);
        o.items.clear();
        Collections.sort(pending);
        int[] positions = new int[pending.size()];
        for (int i = 0; i < positions.length; i++) {
            positions[i] = pending.get(i);
        }
        if (o.dismissCallback != null) {
            o.dismissCallback.onDismiss(o.listView, positions);
        }
    }
}
