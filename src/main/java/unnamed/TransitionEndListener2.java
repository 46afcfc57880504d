/*
 * Waits for a transition to end, then posts a finish task for the dialog fragment. It also
 * detaches the listener stored on the fragment from the transition. Cancel, pause, resume and
 * start do nothing.
 */
package unnamed;

import android.transition.Transition;

public final class TransitionEndListener2 implements Transition.TransitionListener {
    public final DeferredDialogFragment host;
    public final Transition transition;

    public TransitionEndListener2(DeferredDialogFragment fragment, Transition transition) {
        this.host = fragment;
        this.transition = transition;
    }

    @Override
    public final void onTransitionCancel(Transition transition) {
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        DeferredDialogFragment fragment = host;
        // The finish task is posted first, so it is scheduled even when the fragment holds no
        // listener.
        ScopeHelper.post(fragment, new TransitionFinishTask(fragment, null, (byte) 0));
        // The listener removed is the one stored on the fragment. Clearing that field means a
        // later end finds null and removes nothing.
        TransitionEndListener2 listener = fragment.host;
        if (listener != null) {
            this.transition.removeListener(listener);
            fragment.host = null;
        }
    }

    @Override
    public final void onTransitionPause(Transition transition) {
    }

    @Override
    public final void onTransitionResume(Transition transition) {
    }

    @Override
    public final void onTransitionStart(Transition transition) {
    }
}
