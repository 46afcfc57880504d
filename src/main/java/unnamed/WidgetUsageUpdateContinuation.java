/*
 * Continuation state for WidgetUsageUpdateWorker.runWork: it stores the resumed value and a label,
 * and calls runWork again with itself when resumed.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.widget41.usage.WidgetUsageUpdateWorker;

public final class WidgetUsageUpdateContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final WidgetUsageUpdateWorker worker;

    public WidgetUsageUpdateContinuation(WidgetUsageUpdateWorker widgetUsageUpdateWorker, ContinuationBase continuation) {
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
