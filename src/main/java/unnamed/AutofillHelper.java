/*
 * Forwards autofill notifications and requests, each for a view and a virtual child id, to the
 * platform AutofillManager. The manager is looked up lazily from the context and cached, so every
 * forwarding method goes through getAutofillManager.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.view.autofill.AutofillValue;

public final class AutofillHelper {
    public final Context context;
    /**
     * Stays null until a lookup succeeds; after a failed lookup, the next call tries again.
     */
    public AutofillManager autofillManager;

    public AutofillHelper(Context context) {
        this.context = context;
    }

    public final void notifyValueChanged(InvalidatableView view, int virtualId, AutofillValue autofillValue) {
        getAutofillManager().notifyValueChanged(view, virtualId, autofillValue);
    }

    public final AutofillManager getAutofillManager() {
        if (this.autofillManager == null) {
            Object systemService = this.context.getSystemService(AutofillManager.class);
            this.autofillManager = (AutofillManager) systemService;
            // When the context offers no autofill service, the failure is logged and null is
            // returned.
            if (this.autofillManager == null) {
                ContinuationHelper.log("Could not locate AutofillManager from context");
                return null;
            }
        }
        return this.autofillManager;
    }

    public final void requestAutofill(InvalidatableView view, int i, Rect rect) {
        getAutofillManager().requestAutofill(view, i, rect);
    }

    public final void notifyViewEntered(InvalidatableView view, int virtualId, Rect bounds) {
        getAutofillManager().notifyViewEntered(view, virtualId, bounds);
    }

    public final void notifyVisibilityChanged(View view, int virtualId, boolean isVisible) {
        // The platform added notifyViewVisibilityChanged in API 27 (O_MR1), so on older versions
        // the call is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            getAutofillManager().notifyViewVisibilityChanged(view, virtualId, isVisible);
        }
    }

    public final void commit2() {
        getAutofillManager().commit();
    }

    public final void notifyViewExited(InvalidatableView view, int virtualId) {
        getAutofillManager().notifyViewExited(view, virtualId);
    }
}
