/*
 * The main process's package-change listener (StartupTask kind 2, registered once through
 * BaseApplication.register on API 26+, where the manifest receiver no longer gets the implicit
 * package broadcasts and the other processes register PkgChangedRecv at run time instead). Kind 0
 * turns the LauncherApps callbacks for this user into the same system package intents and hands
 * them to PkgChangedRecv.handleChange, which rebroadcasts them under the app's own actions.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.LauncherApps;
import android.net.Uri;
import android.os.Process;
import android.os.UserHandle;

import com.lorsaza.gphone.uninstaller.srvc.PkgChangedRecv;

public final class PlaceListener extends LauncherApps.Callback {
    public final byte kind;

    public PlaceListener(byte kind) {
        this.kind = kind;
    }

    // Forwards one package event of the current user as the matching system broadcast intent.
    private void forward(String action, String packageName, UserHandle user, boolean replacing) {
        if (packageName == null || !Process.myUserHandle().equals(user)) {
            return;
        }
        Intent intent = new Intent(action, Uri.fromParts("package", packageName, null));
        if (replacing) {
            intent.putExtra(Intent.EXTRA_REPLACING, true);
        }
        PkgChangedRecv.handleChange(BaseApplication.instance, intent);
    }

    @Override
    public void onPackageAdded(String packageName, UserHandle user) {
        forward(Intent.ACTION_PACKAGE_ADDED, packageName, user, false);
    }

    @Override
    public void onPackageRemoved(String packageName, UserHandle user) {
        forward(Intent.ACTION_PACKAGE_REMOVED, packageName, user, false);
    }

    // LauncherApps reports an update of an installed package as a change.
    @Override
    public void onPackageChanged(String packageName, UserHandle user) {
        forward(Intent.ACTION_PACKAGE_REPLACED, packageName, user, true);
    }

    @Override
    public void onPackagesAvailable(String[] packageNames, UserHandle user, boolean replacing) {
    }

    @Override
    public void onPackagesUnavailable(String[] packageNames, UserHandle user, boolean replacing) {
    }
}
