/*
 * Resumption state for WidgetCategoryUpdateWorker.runWork: invokeSuspend keeps the resumed result,
 * sets the sign bit of label and re-enters runWork with this object.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.widget41.cat.WidgetCategoryUpdateWorker;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CategoryUpdateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final WidgetCategoryUpdateWorker worker;

    public CategoryUpdateContinuation(WidgetCategoryUpdateWorker worker, ContinuationImpl completion) {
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
