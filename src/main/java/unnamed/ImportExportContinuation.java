/*
 * Keeps suspended state for ImportExportWorker.runWork. Resuming stores the result, sets the sign
 * bit of label, and calls runWork again with this continuation.
 */
package unnamed;

import android.content.Context;

import com.lorsaza.gphone.uninstaller.io.ImportExportWorker;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ImportExportContinuation extends ContinuationImpl {
	public int label;
	public Object result;
	public Context context;
	public final ImportExportWorker worker;

	public ImportExportContinuation(ImportExportWorker var1, Continuation var2) {
		super(var2);
		this.worker = var1;
	}

	@Override
	public final Object invokeSuspend(Object var1) {
		this.result = var1;
		this.label |= Integer.MIN_VALUE;
		return this.worker.runWork(this);
	}
}
