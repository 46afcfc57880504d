/*
 * The switch table over PermissionStep that RequestPermissionsFragment's step observer
 * (ActionDispatcher kind 4) reads: stepOrdinals[step.ordinal()] is 1 for QUERY_ALL_PKGS, 2 for
 * ACCESS_USAGE_STATS, 3 for POST_NOTIFICATIONS, 4 for DOZE_WHITE_LIST and 5 for DONE.
 */
package unnamed;

public final class PermissionStepMapping {
    public static final int[] stepOrdinals;

    static {
        PermissionStep[] steps = PermissionStep.values();
        stepOrdinals = new int[steps.length];
        for (PermissionStep step : steps) {
            stepOrdinals[step.ordinal()] = step.ordinal() + 1;
        }
    }

    private PermissionStepMapping() {
    }
}
