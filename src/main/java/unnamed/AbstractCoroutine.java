/*
 * Base for a coroutine that is also its own job: it attaches to the parent job found in the given
 * context and exposes a context that includes itself. Results arrive through resumeWith, which
 * wraps failures as HandledFailure before completeState, and onCompletion later routes the final
 * state to onCancelled or onCompleted for subclasses. startWithMode launches a two-argument block
 * with this coroutine as its continuation in one of four modes.
 */
package unnamed;

public abstract class AbstractCoroutine extends ActiveTask implements Continuation2, ContextProvider {
    public final CoroutineContext context;

    public AbstractCoroutine(CoroutineContext parentContext, boolean isAutoCancel) {
        super(isAutoCancel);
        // The parent is read from parentContext, which does not yet contain this coroutine; the
        // stored context then adds this on top.
        initParentJob((Deferred2) parentContext.get(AdHelper.INSTANCE_E));
        this.context = parentContext.plus(this);
    }

    @Override
    public final CoroutineContext getContext() {
        return context;
    }

    @Override
    public final void resumeWith(Object result) {
        // A failure is wrapped with the handled mark false; handleResult runs only when
        // completeState gives a final state rather than SUSPENDED.
        Throwable failure = ResultUtils.failureOf(result);
        if (failure != null) {
            result = new HandledFailure(failure, false);
        }

        Object completed = completeState(result);
        if (completed != SuspendSignal.SUSPENDED) {
            handleResult(completed);
        }
    }

    @Override
    public final String cancelMessage() {
        return getClass().getSimpleName() + " was cancelled";
    }

    public void onCancelled(Throwable throwable, boolean isCompleted) {}

    public void onCompleted(Object result) {}

    @Override
    public final void onCompletion(Object result) {
        if (result instanceof HandledFailure) {
            HandledFailure f = (HandledFailure) result;
            // The handled mark is read as a volatile int at HANDLED_OFFSET, with 1 meaning
            // handled, so a value written by another thread is seen.
            boolean handled = UnsafeAccess.UNSAFE.getIntVolatile(f, HandledFailure.HANDLED_OFFSET) == 1;
            onCancelled(f.exception, handled);
        } else {
            onCompleted(result);
        }
    }

    @Override
    public final void attachHandle(SnippetException handle) {
        HandleUtils.bind(context, handle);
    }

    @Override
    public String describe() {
        return super.describe();
    }

    @Override
    public final CoroutineContext provideContext() {
        return context;
    }

    public final void startWithMode(int coroutineModeInt, AbstractCoroutine receiver, BinaryInvoker block) {
        Object result;
        try {
            // Mode 0 dispatches a resume with Unit to an intercepted fresh continuation, 1 starts
            // nothing, 2 calls resumeWith on that continuation without UiHelpers4, 3 runs block
            // right here, and anything else goes to ErrorThrower.throwDefaultError.
            int mode = BitUtils.indexOfMode(coroutineModeInt);
            Unit unit = Unit.INSTANCE;
            if (mode == 0) {
                try {
                    UiHelpers4.dispatchResume(AutoEmailPrefs.interceptContinuation(AutoEmailPrefs.createCoroutineFromSuspend(receiver, this, block)), unit);
                    return;
                } catch (Throwable th) {
                    // A WrappedException is unwrapped so the coroutine fails with its cause, and
                    // that cause is also rethrown to the caller.
                    Throwable th2 = th;
                    if (th2 instanceof WrappedException) {
                        th2 = ((WrappedException) th2).cause;
                    }
                    resumeWith(new FailureResult(th2));
                    throw th2;
                }
            } else if (mode == 1) {
                return;
            } else {
                if (mode == 2) {
                    AutoEmailPrefs.interceptContinuation(AutoEmailPrefs.createCoroutineFromSuspend(receiver, this, block)).resumeWith(unit);
                    return;
                } else if (mode != 3) {
                    ErrorThrower.throwDefaultError();
                    return;
                } else {
                    try {
                        CoroutineContext context = this.context;
                        // The context is installed around the block and restored in finally, so
                        // the previous value comes back even when the block throws.
                        Object oldValue = PlaceUtils.prepareContext(context, null);
                        try {
                            // A CreateCoroutine block is invoked directly after its arity is
                            // checked as 2; any other block goes through
                            // AutoEmailPrefs.startCoroutine.
                            if (!(block instanceof CreateCoroutine)) {
                                result = AutoEmailPrefs.startCoroutine(block, receiver, this);
                            } else {
                                CommonUtils.checkFunctionArity(2, block);
                                result = ((BinaryInvoker) block).invoke(receiver, this);
                            }
                        } finally {
                            PlaceUtils.restoreContext(context, oldValue);
                        }
                    } catch (Throwable th3) {
                        if (th3 instanceof WrappedException) {
                            th3 = ((WrappedException) th3).cause;
                        }
                        // In mode 3 a failure completes the coroutine and is not rethrown, unlike
                        // mode 0.
                        resumeWith(new FailureResult(th3));
                        return;
                    }
                }
            }
            // An immediate value completes the coroutine now; COROUTINE_SUSPENDED leaves
            // completion to a later resumeWith.
            if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                resumeWith(result);
            }
        } catch (Throwable th4) {
            // Anything escaping, including the mode 0 failure, is thrown on unchanged through
            // rethrow.
            throw rethrow(th4);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
