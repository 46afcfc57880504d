package unnamed;

/**
 * Holds the state of the suspending collectSafely call across suspension.
 */
public final class SuspendRequestContinuation extends InterceptedContinuation {
        public int label;
        public Object result;
        public SessionState requestHolder;
        public WidgetScope state;

        public SuspendRequestContinuation(CoroutineContinuation completion) {
            super(completion);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            this.result = result;
            // The sign bit of label marks a resumption, not a fresh call.
            this.label |= Integer.MIN_VALUE;
            return AutoEmailUtils.collectSafely(null, this);
        }
    }
