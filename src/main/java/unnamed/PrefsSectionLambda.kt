/*
 * The handler of the data page's file groups (PrefsPageBuilder kind 2: 0 auto_email_group, 1
 * backup_restore_group, 2 export_group): answers whether the group may open. The file groups need storage
 * access before Android 10: the permission request is launched (request codes 21 backup / 24 export, as the
 * old settings screen) and the group opens once it is granted; the auto-email group first fills the
 * recipient from the signed-in account (AppUsageSettings.ensureAutoEmailTo).
 */
package unnamed

import android.os.Build
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd
import com.lorsaza.gphone.uninstaller.wnd.RuntimePermissionsWnd

class PrefsSectionLambda(@JvmField val wnd: PrefsWnd, @JvmField val kind: Byte) : PreferenceHandler {

    override fun invoke(d: Any?, m: Any?): Any? {
        if (kind.toInt() == 0) {
            AppUsageSettings.ensureAutoEmailTo(wnd)
            return true
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true
        }
        val requestCode = if (kind.toInt() == 1) 21 else 24
        return !RuntimePermissionsWnd.launchPermissionRequest(wnd, requestCode, null, false,
            arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"))
    }
}
