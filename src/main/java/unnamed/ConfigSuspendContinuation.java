/*
 * Keeps the suspended state of DataUpdater.updateData, meaning its saved locals in arg1 to arg5
 * and its label, and calls updateData again when resumed.
 */
package unnamed;

import java.io.Serializable;

public final class ConfigSuspendContinuation extends ContinuationImpl {
    public Repository arg1;
    public SessionScope arg2;
    public UpdateState arg3;
    public Serializable arg4;
    public Object arg5;
    public int label;
    public Object result;
    public final DataUpdater owner;

    public ConfigSuspendContinuation(DataUpdater updater, ContinuationImpl completion) {
        super(completion);
        this.owner = updater;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit of label and passes null as the first argument, so the resumed call
        // has only this object's saved fields to work from.
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateData(null, this);
    }
}
