/*
 * Wraps a continuation and keeps, per thread, a context and an old value that must be restored
 * after a resume. The constructor adds RecoveryFlag.KEY to the context when it is absent. When the
 * parent's KIND_TWO element is not a DispatchInterceptor, the constructor takes the current value
 * with updateThreadContext2, restores it at once and stores the pair in the thread local.
 * afterResume first undoes that stored pair. It then applies the continuation's own context around
 * resumeWith and restores it afterwards.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class CoroutineContextHolder extends ErrorHandlerBase {
    public final ThreadLocal contextHolder = new ThreadLocal<>();
    private volatile boolean threadLocalIsSet;

    public CoroutineContextHolder(Continuation cont,
                                  CoroutineCtx coContext) {
        super(cont, coContext.get(RecoveryFlag.KEY) == null ? coContext.plus(RecoveryFlag.KEY) : coContext);
        CoroutineCtx parentContext = cont.getContext();
        Object element = parentContext.get(UsageStatsHelper.KIND_TWO);
        if (!(element instanceof DispatchInterceptor)) {
            Object oldValue = AppHelper.updateThreadContext2(coContext, null);
            AppHelper.restoreThreadContext2(coContext, oldValue);
            setThreadContext(coContext, oldValue);
        }
    }

    public final void setThreadContext(CoroutineCtx currentContext, Object oldValue) {
        this.threadLocalIsSet = true;
        this.contextHolder.set(new KeyValuePair(currentContext, oldValue));
    }

    public final void clearThreadContext() {
        // Without the flag the thread local was never written on any thread, so there is nothing
        // to restore or remove.
        if (!threadLocalIsSet) {
            return;
        }
        Object oldValue = this.contextHolder.get();
        KeyValuePair pair = (KeyValuePair) oldValue;
        if (oldValue != null) {
            CoroutineCtx currentContext = (CoroutineCtx) pair.key;
            oldValue = (Object) pair.value;
            AppHelper.restoreThreadContext2(currentContext, oldValue);
        }
        this.contextHolder.remove();
    }


    public final boolean isThreadContextValid() {
        // cleared is true only when setThreadContext ran and the pair has since been removed by
        // clearThreadContext. The thread local is emptied either way, so after a set, a second
        // call returns false.
        boolean cleared = this.threadLocalIsSet && this.contextHolder.get() == null;
        this.contextHolder.remove();
        return !cleared;
    }

    @Override
    public final void afterResume(Object result) {
        clearThreadContext();
        Object unwrapResult = Trace2.unwrap(result);
        Continuation uCont = this.uCont;
        CoroutineCtx context = uCont.getContext();
        Object oldValue = AppHelper.updateThreadContext2(context, null);
        CoroutineContextHolder state = oldValue != AppHelper.threadElementsMarker ?
                AppUtils.propagateResult(uCont, context, oldValue) : null;
        try {
            uCont.resumeWith(unwrapResult);
        } catch (Throwable t) {
            // The same restore runs on the throwing path before rethrowing, so a failed resume
            // does not leave the continuation's context on the thread.
            if ((state == null || state.isThreadContextValid()) == true) {
                AppHelper.restoreThreadContext2(context, oldValue);
            }
            throw t;
        }
        if ((state == null || state.isThreadContextValid()) == true) {
            AppHelper.restoreThreadContext2(context, oldValue);
        }
    }

    @Override
    public final void onAbandon() {
        clearThreadContext();
    }
}
