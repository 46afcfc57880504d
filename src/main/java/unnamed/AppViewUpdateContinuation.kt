/*
 * Runs a package-info task for one app entry on the default dispatcher, then rebinds the row's
 * text view through the adapter only if the weakly held view still carries this package's tag. The
 * reference is cleared either way.
 */
package unnamed

import android.content.pm.PackageManager
import android.widget.TextView
import com.lorsaza.gphone.uninstaller.AppList.AppObj
import com.lorsaza.gphone.uninstaller.R
import java.lang.ref.WeakReference

suspend fun updateAppView(
    packageName: String,
    appListAdapter: AppListAdapter,
    viewRef: WeakReference<TextView>,
    appObj: AppObj,
    position: Int,
    astCmd: Int,
    pm: PackageManager,
) {
    CoroutineUtils.withContext(Dispatchers2.Default, TaskSuspendLambda(appObj, pm, null, 24))
    var textView = viewRef.get()
    // The view may have been rebound to another package meanwhile
    if (textView != null && packageName != textView.getTag(R.id.pkg_info_worker_pkg_name)) {
        textView = null
    }
    if (textView != null) {
        // Both worker tags are removed before binding, so the view no longer points at this task.
        textView.setTag(R.id.pkg_info_worker, null)
        textView.setTag(R.id.pkg_info_worker_pkg_name, null)
        appListAdapter.bindView(textView, appObj, position, astCmd)
    }
    viewRef.clear()
}
