/*
 * The permission list of the auto-revoke permissions screen (EventLog adds it once under TAG to
 * R.id.container): the runtime permission list of PermissionFragment.
 */
package unnamed;

public final class ManagePermissionsFragment extends PermissionFragment {
    public static final String TAG = "ManagePermissionsFragment";
}
