/*
 * The companion object of PermissionFragment (PermissionFragment.CHECK): the copied adapter code only
 * null-checks it before reading the fragment's constants.
 */
package unnamed;

public final class PermissionCheck {
    public static final PermissionCheck INSTANCE = new PermissionCheck();

    private PermissionCheck() {
    }
}
