/*
 * Continuation state for WidgetUsageUpdateWorker.runWork: it stores the resumed value and a label,
 * and calls runWork again with itself when resumed.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.widget41.usage.WidgetUsageUpdateWorker;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WidgetUsageUpdateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final WidgetUsageUpdateWorker worker;

    public WidgetUsageUpdateContinuation(WidgetUsageUpdateWorker widgetUsageUpdateWorker, ContinuationImpl continuation) {
        super(continuation);
        this.worker = widgetUsageUpdateWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the label's top bit before re-entering runWork; for example, label 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.worker.runWork(this);
    }
}
