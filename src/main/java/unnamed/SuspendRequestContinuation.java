/*
 * Saves the step label, last result and the SessionState and WidgetScope that
 * AutoEmailUtils.collectSafely needs while it is suspended.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendRequestContinuation extends ContinuationImpl {
        public int label;
        public Object result;
        public SessionState requestHolder;
        public WidgetScope state;

        public SuspendRequestContinuation(Continuation completion) {
            super(completion);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            this.result = result;
            // The sign bit marks this as a resumption, so collectSafely continues from the stored
            // step with this object.
            this.label |= Integer.MIN_VALUE;
            return AutoEmailUtils.collectSafely(null, this);
        }
    }
