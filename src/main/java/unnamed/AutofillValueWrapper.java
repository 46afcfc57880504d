/*
 * A platform AutofillValue handed to Compose code (compose-ui's AndroidAutofill value wrapper):
 * AutofillViewDelegate passes the filled value to the node's callback in it, NodeUpdater reads it
 * back, PermissionChecker builds text and toggle values.
 */
package unnamed;

import android.view.autofill.AutofillValue;

public final class AutofillValueWrapper {
    public final AutofillValue value;

    public AutofillValueWrapper(AutofillValue value) {
        this.value = value;
    }
}
