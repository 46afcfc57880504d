/*
 * Holds the resume state for WorkUtils.loadWorkInfos. invokeSuspend stores the incoming result,
 * sets the sign bit of label and calls loadWorkInfos again with this object, which carries the
 * saved progress.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * 协程Continuation实现状态类，实现WorkUtils.loadWorkInfos中的协程状态存储功能
 */
public final class LoadWorkInfosState extends ContinuationImpl {
    public Object result;
    public int label;
    public final WorkUtils owner;

    public LoadWorkInfosState(WorkUtils workUtils, ContinuationImpl ceb) {
        super(ceb);
        this.owner = workUtils;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return owner.loadWorkInfos(null, null, this);
    }
}
