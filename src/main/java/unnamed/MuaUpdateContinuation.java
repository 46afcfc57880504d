/*
 * Continuation for WidgetMUAUpdateWorker.runWork: on resumption it stores the result, sets the
 * sign bit of label while keeping its lower bits, and calls runWork again with itself.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.widget41.mua.WidgetMUAUpdateWorker;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MuaUpdateContinuation extends ContinuationImpl {
    public final WidgetMUAUpdateWorker worker;
    public Object result;
    public int label;

    public MuaUpdateContinuation(WidgetMUAUpdateWorker worker, ContinuationImpl completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.worker.runWork(this);
    }
}
