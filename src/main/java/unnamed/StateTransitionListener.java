/*
 * Listener whose behaviour is chosen by mode, with each mode driving target differently: modes 0
 * and 1 treat target as a TransitionManager, and mode 2 only releases it. In mode 1, process
 * starts a transition once, and attach counts down active work and resets state when the count
 * reaches zero. In mode 0, update drops a listener and signals idle and done when none remain.
 */
package unnamed;

public final class StateTransitionListener extends NoOpListener3 {
    /**
     * Fixed at construction; events that do not match the mode do nothing.
     */
    public final byte mode;
    public Callback4 target;

    public StateTransitionListener(Callback4 transitionManager, byte code) {
        this.mode = code;
        this.target = transitionManager;
    }

    public StateTransitionListener() {
        this.mode = 1;
    }

    @Override
    public void process(Callback4 deferrable) {
        switch (mode) {
            case 1: {
                TransitionManager manager = (TransitionManager) target;
                // finished prevents a second start until attach resets it at a zero count.
                if (!manager.finished) {
                    manager.beginTransition();
                    manager.finished = true;
                }
                break;
            }
        }
    }

    @Override
    public void update(Callback4 deferrable) {
        switch (mode) {
            case 0: {
                TransitionManager manager = (TransitionManager) target;
                manager.listeners.remove(deferrable);
                if (!manager.hasListeners()) {
                    // EVENT_IDLE fires before idle becomes true and EVENT_DONE fires after, so
                    // handlers of the first still see the old flag.
                    manager.fireEvent(manager, ContinuationHelper.EVENT_IDLE, false);
                    manager.idle = true;
                    manager.fireEvent(manager, ContinuationHelper.EVENT_DONE, false);
                }
                break;
            }
        }
    }

    @Override
    public void attach(Callback4 deferrable) {
        switch (mode) {
            case 1: {
                TransitionManager manager = (TransitionManager) target;
                manager.activeCount--;
                if (manager.activeCount == 0) {
                    manager.finished = false;
                    manager.updateState();
                }
                // The listener removes itself after one attach, so each registration acts only
                // once.
                deferrable.detachListener(this);
                break;
            }
            case 2: {
                target.release();
                deferrable.detachListener(this);
                break;
            }
        }
    }
}
