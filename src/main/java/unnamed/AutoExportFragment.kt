/*
 * Shows the auto export menu entry with its title, and on each start refreshes the checkbox, the
 * detail view, the target text and the summary from stored settings. Both `AutoExportInfo` lookups
 * run on the background dispatcher, and their results are written to the views after the coroutine
 * resumes. A click opens the related `PrefWnd` action.
 */
package unnamed

import android.os.Bundle
import android.view.View
import com.lorsaza.gphone.uninstaller.R
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd
import kotlinx.coroutines.withContext

class AutoExportFragment : MenuFragmentBase() {

    private suspend fun updateAutoExportSummary() {
        val ctx = requireContext()
        val enabled = PrefWnd.isAutoExportEnabled()

        val check = checkBox
        check.isChecked = enabled

        detailView.visibility =
            if (enabled) View.VISIBLE else View.GONE

        // The target is read off the calling thread, and the view is set only once the read
        // returns.
        valueView.text = withContext(AppUtils2.Background) { AutoExportInfo.getTarget(ctx) }

        val summary = summaryView
        val desc = withContext(AppUtils2.Background) { AutoExportInfo.getSummary(ctx, enabled) }
        summary.text = desc
        // A null summary hides the view rather than showing empty text.
        summary.visibility = if (desc != null) View.VISIBLE else View.GONE
    }

    override fun onStart() {
        super.onStart()
        // The refresh runs again on every start, so changes made on other screens appear when the
        // user returns.
        launchWhenStarted(viewLifecycleOwner) { updateAutoExportSummary() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val autoExportHeader = titleView
        autoExportHeader.text = getString(R.string.pref_auto_export_title)
    }

    override fun onMenuItemClick() {
        PrefWnd.showUsageNotyAction(requireContext())
    }
}
