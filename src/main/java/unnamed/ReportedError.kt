/*
 * Stands in for the ads SDK's failure record that its copied config parsers report into
 * (AppUtils.parseReportingConfig: `e.toError().errors.add(message)`): each message added for the
 * failure is written to the log with the exception.
 */
package unnamed

import android.util.Log

class ReportedError(@JvmField val cause: Throwable) {
    @JvmField
    val errors: MutableList<String> = object : ArrayList<String>() {
        override fun add(element: String): Boolean {
            Log.w("ReportedError", element, cause)
            return super.add(element)
        }
    }
}

/** The record of this failure. */
fun Throwable.toError(): ReportedError = ReportedError(this)
