/*
 * Stand-in for the node callback compose-ui's AutofillTree.performAutofill runs, as the copy in
 * unnamed.PermissionChecker.fillAutofillValues calls it (with no node and no value left in the
 * copy, so there is nothing to hand on).
 */
package unnamed;

public final class AutofillCallbacks {
    private AutofillCallbacks() {
    }

    public static void onNodeFilled() {
    }
}
