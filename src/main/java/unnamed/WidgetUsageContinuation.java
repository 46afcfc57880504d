/*
 * Continuation for a suspended WidgetUsageUpdateWorker.runWork call: when resumed it stores the
 * result, flags label and calls runWork again with itself.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.widget41.usage.WidgetUsageUpdateWorker;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WidgetUsageContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public final WidgetUsageUpdateWorker worker;

    public WidgetUsageContinuation(WidgetUsageUpdateWorker worker, ContinuationImpl completion) {
        super(completion);
        this.worker = worker;
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit marks the continuation as resumed while leaving the lower bits of
        // label intact.
        this.label |= Integer.MIN_VALUE;
        return 
        		worker.runWork(this);
    }
}
