package unnamed

import android.widget.TextView

import com.lorsaza.gphone.uninstaller.R

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NotyDescUpdater(
        val pkgName: String,
        val postTime: Long,
        val owner: DescriptionLoader,
        val viewRef: WeakReference<TextView>
) {
    suspend fun run() {
        val desc = withContext(Dispatchers.IO) { loadNotyDescription(pkgName, postTime) }
        // Only update the view if it still shows the same notification.
        val view = viewRef.get()?.takeIf { view ->
            val tag = view.getTag(R.id.noty_desc_worker_pkg_name)
            val tagPkgName = if (tag is String) {
                tag
            } else null
            val tag2 = view.getTag(R.id.noty_desc_worker_post_time)
            val tagPostTime = if (tag2 is Long) {
                tag2
            } else null
            // Both tags must match. A missing or non-Long post-time tag fails the check, so a view
            // reused for another notification is left unchanged.
            pkgName == tagPkgName && tagPostTime != null && postTime == tagPostTime
        }
        if (view == null) {
            viewRef.clear()
            return
        }
        view.setTag(R.id.noty_desc_worker, null)
        // A null description leaves the current text as is.
        desc?.let {
            view.text = it
        }
        viewRef.clear()
    }

    // The notification's logged text ("title\ndescription", DynamiteLoaderUtil.buildHistoryText);
    // null when the log holds no record for this package and post time.
    private fun loadNotyDescription(pkgName: String, postTime: Long): String? =
        DynamiteLoaderUtil.buildHistoryText(postTime, pkgName)
}
