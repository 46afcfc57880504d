/*
 * A push message that suggests installing another app, named by the message data's "pkg".
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Map;

public final class CmInstallMsg extends CloudMsg {
    public final String packageName;

    public CmInstallMsg(Map<String, String> data) {
        super(data);
        packageName = data.get("pkg");
    }

    @Override
    public boolean isValid() {
        return super.isValid() && packageName != null && !packageName.isEmpty();
    }

    /** The suggested app is not installed yet. */
    public boolean canInstall(Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }
}
