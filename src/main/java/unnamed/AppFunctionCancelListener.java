/*
 * Cancellation listener that turns a platform CancellationSignal cancel into
 * ConstraintTracker.cancel(null).
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.appfunctions.AppFunctionService;
import androidx.appfunctions.ExtensionsAppFunctionService;

public final class AppFunctionCancelListener implements CancellationSignal.OnCancelListener {

	public final ConstraintTracker callback;
	public final int kind;

	public AppFunctionCancelListener(ConstraintTracker callback, int kind) {
		this.kind = kind;
		this.callback = callback;
	}

	@Override
	public final void onCancel() {
	    // kind only picks which static member is read first: AppFunctionService.虪 for 0,
	    // ExtensionsAppFunctionService.Companion for any other value. Both paths then make the
	    // same cancel(null) call.
	    switch (this.kind) {
	        case 0:
	            int i = AppFunctionService.虪;
	            this.callback.cancel(null);
	            return;
	        default:
	            ExtensionsAppFunctionService.Companion companion = ExtensionsAppFunctionService.Companion;
	            this.callback.cancel(null);
	    }
	}
}
