/*
 * The coroutine BatteryUsageLogWnd launches on the IO dispatcher after its "remove" action reset the curve fragment's
 * window to the default span ending now (kind 5): once the rebuilt chart's data is in, it moves the chart cursor to the
 * fragment's selected time on the main thread, so the chart listener (AuthCallStep kind 7) shows the apps' battery use
 * for that slot in the list fragment. The (window, completion, kind) constructor is the callers' (SuspendLambda's) form.
 */
package unnamed

import com.lorsaza.gphone.uninstaller.pwr.BatteryUsageLogWnd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

class LoadCurveTask(
    @JvmField val wnd: BatteryUsageLogWnd,
    completion: Continuation<Any?>?,
    @JvmField val kind: Byte,
) : Function2<CoroutineScope, Continuation<Any?>, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? =
        (this::run as Function1<Continuation<Any?>, Any?>).invoke(completion)

    private suspend fun run(): Any? {
        val fragment = wnd.curveFragment ?: return Unit
        val time = fragment.selectedTime ?: return Unit
        withContext(Dispatchers.Main) {
            fragment.chartView?.scrollTo(time)
        }
        return Unit
    }
}
