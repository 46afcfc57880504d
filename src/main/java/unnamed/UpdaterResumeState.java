/*
 * Continuation state for MuaWidgetUpdater.update. On resume it stores the value, sets
 * resumeState's sign bit and calls update again with itself as the continuation.
 */
package unnamed;

public final class UpdaterResumeState extends InterceptedContinuation {
    public Object result;
    public int resumeState;
    public final MuaWidgetUpdater owner;

    public UpdaterResumeState(MuaWidgetUpdater updater, InterceptedContinuation completion) {
        super(completion);
        this.owner = updater;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.update(null, this);
    }
}
