/*
 * The permissions the app asks for, read from its manifest. items: the runtime (dangerous)
 * permissions it requests, each with its label as description (RuntimePermissionsWnd explains a
 * request with these labels). load: the special permissions it requests that the user grants on a
 * settings screen (draw over apps, modify system settings, picture-in-picture), each with its label
 * and whether it is granted now (ManageAppPermissionsWnd lists them).
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PermissionRegistry {
    /** The special permissions, in list order. */
    public static final String[] SPECIAL_PERMISSIONS = {Manifest.permission.SYSTEM_ALERT_WINDOW,
            Manifest.permission.WRITE_SETTINGS, "com.lorsaza.gphone.permission.PICTURE_IN_PICTURE"};
    /** PermissionItem for each runtime permission of the manifest. */
    public static final List<PermissionItem> items;

    static {
        final ArrayList<PermissionItem> list = new ArrayList<>();
        final Context ctx = ObjectUtils.createDefault();
        final String[] requested = ctx != null ? ProcessHelper.getRequestedPermissions(ctx) : null;
        if (requested != null) {
            final PackageManager pm = ctx.getPackageManager();
            for (String perm : requested) {
                try {
                    final PermissionInfo info = pm.getPermissionInfo(perm, 0);
                    if ((info.getProtection() & PermissionInfo.PROTECTION_DANGEROUS) != 0) {
                        list.add(new PermissionItem(1, Integer.MAX_VALUE, DeviceUtils2.getPermissionLabel(ctx, perm), perm, false));
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // Not a platform permission: no runtime prompt for it.
                }
            }
        }
        items = Collections.unmodifiableList(list);
    }

    private PermissionRegistry() {
    }

    /** One row of the special-permission list. */
    public static final class PermissionEntry {
        public final String permission;
        public final String label;
        public final boolean granted;

        public PermissionEntry(String permission, String label, boolean granted) {
            this.permission = permission;
            this.label = label;
            this.granted = granted;
        }
    }

    /** The special permissions the manifest requests, with their current grant state. */
    public static ArrayList<PermissionEntry> load(Context ctx) {
        final ArrayList<PermissionEntry> list = new ArrayList<>();
        final String[] requested = ProcessHelper.getRequestedPermissions(ctx);
        if (requested == null) {
            return list;
        }
        for (String perm : SPECIAL_PERMISSIONS) {
            for (String r : requested) {
                if (perm.equals(r)) {
                    list.add(new PermissionEntry(perm, DeviceUtils2.getPermissionLabel(ctx, perm), DeviceUtils2.hasPermission(ctx, perm)));
                    break;
                }
            }
        }
        return list;
    }
}
