/*
 * Continuation state for RebuildPkgWorker.runWork, keeping a Context, a label and the resumed
 * value, and re-entering runWork with itself when resumed.
 */
package unnamed;

import android.content.Context;

import com.lorsaza.gphone.uninstaller.srvc.RebuildPkgWorker;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RebuildPkgContinuation extends ContinuationImpl {
    public Context context;
    public int label;
    public Object result;
    public final RebuildPkgWorker worker;

    public RebuildPkgContinuation(RebuildPkgWorker rebuildPkgWorker, ContinuationImpl continuation) {
        super(continuation);
        this.worker = rebuildPkgWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The label's top bit is set before re-entry; other bits are kept.
        this.label |= Integer.MIN_VALUE;
        return this.worker.runWork(this);
    }
}
