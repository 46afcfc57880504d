/*
 * Keeps PkgUpdateWorker.runWork suspended. When resumed, it stores the result, sets the sign bit
 * of label and calls runWork again with itself.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.srvc.PkgUpdateWorker;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PkgUpdateContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final PkgUpdateWorker worker;

    public PkgUpdateContinuation(PkgUpdateWorker pkgUpdateWorker, ContinuationImpl $completion) {
        super($completion);
        this.worker = pkgUpdateWorker;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.worker.runWork(this);
    }
}
