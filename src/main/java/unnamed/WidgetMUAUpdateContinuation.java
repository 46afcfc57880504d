/*
 * Continuation state for WidgetMUAUpdateWorker.runWork: it keeps the resumed value and a label,
 * and calls runWork again with itself when resumed.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.widget41.mua.WidgetMUAUpdateWorker;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WidgetMUAUpdateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final WidgetMUAUpdateWorker worker;

    public WidgetMUAUpdateContinuation(WidgetMUAUpdateWorker widgetMUAUpdateWorker, ContinuationImpl continuation) {
        super(continuation);
        this.worker = widgetMUAUpdateWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The label's top bit is set before re-entry; for example, label 0 becomes
        // Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        return this.worker.runWork(this);
    }
}
