/*
 * Keeps the saved locals and label of RootSettingsState.process and re-enters process with itself
 * when resumed.
 */
package unnamed;

public final class CacheSuspendContinuation extends ContinuationImpl {
    public StateSnapshot arg1;
    public StateStore arg3;
    public SettingsData arg2;
    public int label;
    public Object result;

    public CacheSuspendContinuation(Continuation $completion) {
        super($completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit of label is set, and process receives null for its first three arguments,
        // leaving only this object's fields to resume from.
        label |= Integer.MIN_VALUE;
        return RootSettingsState.process(null, null, null, this);
    }
}
