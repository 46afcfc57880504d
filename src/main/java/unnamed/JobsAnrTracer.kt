/*
 * The date card's end-date picker (DateCardFragment.onViewCreated): a click on the card's subtitle opens a
 * DatePickerDialog on the current end time (today when none is set); the picked day, through the
 * EndDateSetter, becomes the view model's end time (end of that day), the derived start time is dropped and
 * the subtitle is formatted again. DateCardFragment names the setter ComposeProvider (import alias).
 */
package unnamed

import android.app.DatePickerDialog
import android.widget.TextView
import java.util.Calendar

class JobsAnrTracer(
    private val fragment: DateCardFragment,
    subtitle: TextView,
    private val setter: EndDateSetter
) {
    init {
        subtitle.setOnClickListener { show() }
    }

    private fun show() {
        val ctx = fragment.context ?: return
        val cal = Calendar.getInstance()
        val end = fragment.viewModel.m_lEndTime
        if (end > 0L) {
            cal.timeInMillis = end
        }
        DatePickerDialog(
            ctx,
            { _, year, month, day -> setter.setEndDate(year, month, day) },
            cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)
        ).show()
    }
}

/** Stores a picked end date on the date card's view model and refreshes its subtitle. */
class EndDateSetter(private val fragment: DateCardFragment) {
    fun setEndDate(year: Int, month: Int, day: Int) {
        val cal = Calendar.getInstance()
        cal.set(year, month, day, 23, 59, 59)
        cal.set(Calendar.MILLISECOND, 999)
        val model = fragment.viewModel
        model.m_lEndTime = cal.timeInMillis
        model.startTime = Long.MIN_VALUE
        fragment.updateEndDate()
    }
}
