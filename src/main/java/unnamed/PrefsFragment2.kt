/*
 * A preferences screen for the automatic job. onStart launches PrefsLaunchTask on the worker
 * dispatcher. refreshLabel syncs the switch, the visibility of the options, the summary and a
 * status line with the current settings. The status line prefers a stored label and otherwise
 * shows the next scheduled run time. runNow hands the job to TaskRunner only when permissions
 * allow it.
 */
package unnamed

import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.lorsaza.gphone.uninstaller.R
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd
import com.lorsaza.gphone.uninstaller.wnd.RuntimePermissionsWnd

class PrefsFragment2 : BasePrefsFragment() {
    companion object {
        @JvmField val initialFlag = 0
    }

    override fun onStart() {
        super.onStart()
        // lifecycleScope cancels the task when the fragment is destroyed, and a new task is
        // launched on every onStart.
        lifecycleScope.launch(AppDispatchers.worker,
            block = PrefsLaunchTask(this, null, 2))
    }

    suspend fun refreshLabel() {
        val ctx = requireContext()
        val enabled = PrefsWnd.isAutoJobEnabled()
        enableSwitch().run {
            isChecked = enabled
        }
        enabledOptionsView.run {
            visibility = if (enabled) View.VISIBLE else View.GONE
        }
        val summary = summaryView
        // withContext computes the summary on the computation dispatcher and returns to the
        // caller's context before the text is assigned.
        summary.text = withContext(AppDispatchers.computation, SummaryTextTask(ctx, null, 1)) as CharSequence
        val statusView = statusTextView()
        var label: String? = null
        if (enabled) {
            val getFile = PrefsStore.open(ctx, "auto_job").getString("labe")
            // A missing or blank stored label falls back to the next run time.
            if (getFile != null && !getFile.isBlank()) {
                label = getFile
            } else {
                // Holding the PrefsWnd monitor keeps this read from overlapping other code that
                // synchronizes on PrefsWnd.
                val nextTime = synchronized(PrefsWnd) {
                    PrefsWnd.getAutoJobTime()
                }
                // A time of 0 leaves label null, so the status line is hidden. A disabled job
                // hides it the same way.
                if (0L != nextTime) {
                    label = ctx.getString(R.string.str_next_execution,
                        DateUtils.formatDateTime(ctx, nextTime,
                            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or
                            DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_ABBREV_ALL))
                }
            }
        }
        statusView.text = label
        statusView.visibility = if (label != null) View.VISIBLE else View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleTextView().text = getString(R.string.title_prefs)
    }

    override fun runNow() {
        val ctx = requireContext()
        // When permissions are required and missing, the method returns without running anything
        // or giving any feedback.
        if (!PermissionCheck.isNotRequired() && !RuntimePermissionsWnd.hasPermissions(ctx)) {
            return
        }
        TaskRunner.run(ctx, ContextAction(ctx, 2))
    }
}
