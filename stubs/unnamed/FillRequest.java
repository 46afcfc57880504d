/*
 * Stand-in for compose-ui's internal AndroidAutofill, as the copy of its performAutofill
 * (unnamed.PermissionChecker.fillAutofillValues) reaches it: the autofill tree it fills.
 */
package unnamed;

public final class FillRequest {
    public FillContext fillContext = new FillContext();
}
