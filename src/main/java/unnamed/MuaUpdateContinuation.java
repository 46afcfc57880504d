/*
 * Continuation for WidgetMUAUpdateWorker.runWork: on resumption it stores the result, sets the
 * sign bit of label while keeping its lower bits, and calls runWork again with itself.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.widget41.mua.WidgetMUAUpdateWorker;

public final class MuaUpdateContinuation extends ContinuationImpl2 {
    public final WidgetMUAUpdateWorker worker;
    public Object result;
    public int label;

    public MuaUpdateContinuation(WidgetMUAUpdateWorker worker, ContinuationImpl2 completion) {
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
