/*
 * A two-argument suspend lambda over one bubble whose kind picks its body: kind 0 returns a
 * refresh delay in milliseconds, and kind 1 returns the bubble's shouldShow result. invoke builds
 * a fresh instance through create with the new continuation and runs invokeSuspend on it with the
 * unit value, so the instance invoke is called on only serves as a template.
 */
package unnamed;

public final class RefreshDelayCoroutine extends AritySuspendLambda implements fml {
    public final int kind;
    public final HighUsageBubble highUsageBubble;

    public RefreshDelayCoroutine(int kind, Continuation3 continuation3, HighUsageBubble highUsageBubble) {
        super(2, continuation3);
        this.kind = kind;
        this.highUsageBubble = highUsageBubble;
    }

    /**
     * Keeps the bubble, maps kind 0 to 0 and any other kind to 1, and ignores value.
     */
    @Override
    public final Continuation3 create(Object value, Continuation3 continuation3) {
        int kind = this.kind;
        HighUsageBubble highUsageBubble = this.highUsageBubble;
        switch (kind) {
            case 0:
                return new RefreshDelayCoroutine(0, continuation3, highUsageBubble);
            default:
                return new RefreshDelayCoroutine(1, continuation3, highUsageBubble);
        }
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        int kind = this.kind;
        des unit = des.欞;
        ContextProvider contextProvider = (ContextProvider) scope;
        Continuation3 continuation3 = (Continuation3) continuation;
        switch (kind) {
            case 0:
                return ((RefreshDelayCoroutine) create(contextProvider, continuation3)).invokeSuspend(unit);
            default:
                return ((RefreshDelayCoroutine) create(contextProvider, continuation3)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        long delay;
        int kind = this.kind;
        HighUsageBubble highUsageBubble = this.highUsageBubble;
        switch (kind) {
            case 0:
                de_2.靃(result);
                // Picks the refresh delay from the "f_sf" setting and the elapsed time.
                int state = highUsageBubble.bubbleState.getInt(1, "f_sf");
                long elapsed = highUsageBubble.elapsedMillis;
                // Negative elapsed time and any state other than 0 or 1 wait one day (86400000
                // ms), and state 1 waits 30 s. State 0 backs off with age: 10 s under 1 min, 30 s
                // under 3 min, 60 s under 1 h, then 360000 ms. For example, state 0 with elapsed
                // 120000 gives 30000.
                if (elapsed < 0) {
                    delay = 86400000;
                } else if (state == 0) {
                    if (elapsed < 60000) {
                        delay = 10000;
                    } else if (elapsed < 180000) {
                        delay = 30000;
                    } else if (elapsed < 900000) {
                        delay = 60000;
                    } else {
                        delay = elapsed < 3600000 ? 60000L : 360000L;
                    }
                } else if (state != 1) {
                    delay = 86400000;
                } else {
                    delay = 30000;
                }
                // Boxed so it can travel through the Object-typed coroutine result.
                return new Long(delay);
            default:
                de_2.靃(result);
                return highUsageBubble.shouldShow();
        }
    }
}
