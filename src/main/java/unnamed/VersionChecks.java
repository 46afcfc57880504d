/*
 * The hidden-API gate under the name the activity helpers call (HiddenApiChecker).
 */
package unnamed;

public final class VersionChecks {
    private VersionChecks() {
    }

    public static boolean isHiddenApiEnabled() {
        return HiddenApiChecker.isHiddenApiEnabled();
    }

    public static void checkDarkApiAccess() {
        HiddenApiChecker.checkDarkApiAccess();
    }
}
