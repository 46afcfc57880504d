/*
 * A preference fragment for the auto-export setting that launches a FragmentCoroutine in the view
 * scope on every start. updateSummary copies the setting into the checkbox, shows or hides the
 * folder row, and fills the value and summary texts from background coroutines. persistChecked
 * schedules the export directory.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.TextView

class PrefsFragment : BasePrefsFragment() {
    override fun onStart() {
        super.onStart()
        CoroutineStarter.start(viewScope(), FragmentCoroutine(this, null, 3))
    }

    // Loads both texts off the main thread; the summary is shown only when there is one.
    suspend fun updateSummary() {
        val appContext = context
        val enabled = AppUsageSettings.getAutoExportEnable()
        checkBox().isChecked = enabled
        (folderViewDelegate.resolve(this, fields[3]) as View).visibility = if (enabled) View.VISIBLE else View.GONE
        val valueText = valueTextDelegate.resolve(this, fields[4]) as TextView
        valueText.text = CoroutineLauncher.launch(DispatcherProvider.background, ContextCoroutine(appContext, null, 3)) as CharSequence?
        val summary = summaryText()
        val summaryValue = CoroutineLauncher.launch(DispatcherProvider.background, StatusCoroutine(enabled, appContext, null, 7)) as String?
        summary.text = summaryValue
        // A null summary from the background call hides the view.
        summary.visibility = if (summaryValue != null) View.VISIBLE else View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleText().text = getString(2131887073)
    }

    companion object {
        const val defaultCount = 0
    }

    override fun persistChecked() {
        AppUsageSettings.scheduleExportDir(context)
    }
}
