/*
 * Stand-in for compose-ui's AutofillTree as the copy of AndroidAutofill.performAutofill
 * (unnamed.PermissionChecker.fillAutofillValues) reads it: the autofill nodes by id.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FillContext {
    public final Map<Integer, Object> entries = new LinkedHashMap<>();
}
