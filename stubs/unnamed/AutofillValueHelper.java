/*
 * Stand-in for compose-ui's internal AutofillApi26Helper.getAutofillValue, reached by the copy of
 * AndroidAutofill.performAutofill (unnamed.PermissionChecker.fillAutofillValues): the platform
 * AutofillValue held in the values array.
 */
package unnamed;

import android.view.autofill.AutofillValue;

public final class AutofillValueHelper {
    private AutofillValueHelper() {
    }

    public static AutofillValue asAutofillValue(Object value) {
        return (AutofillValue) value;
    }
}
