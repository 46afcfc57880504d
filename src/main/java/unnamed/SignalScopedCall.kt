/*
 * Wraps each call to execute in a span opened with a53.a, and the span is closed by use however
 * the call ends. Before execute runs, a value built from getScope is stored through a53.a().e(),
 * so execute runs with it in place. A jq0 result is passed to p53.a and then returned. Any thrown
 * error is rethrown as is or mapped to one of the wrapper types.
 */
package unnamed

import dramerex.a53
import dramerex.cq0
import dramerex.jq0
import dramerex.jr0
import dramerex.nu2
import dramerex.p53
import dramerex.pr0
import dramerex.uq0
import dramerex.vp0
import dramerex.yr0

import java.util.concurrent.CancellationException

interface SignalScopedCall {

    fun getScope(): pr0

    suspend fun execute(): CallResult

    suspend fun call(): CallResult {
        return a53.a(jr0.CUI_NAME_SIGNAL, SignalDefaults.instance, true).use { span ->
            try {
                val integrationContext = getScope()
                a53.a().e().t = nu2(integrationContext)
                val execute = execute()
                if (execute is jq0) {
                    p53.a(execute, false)
                }
                execute
            } catch (e: Throwable) {
                // Record the failure on the span and wrap it in the matching error type.
                span.b(e)
                // PassThroughException reaches span.b but is rethrown before span.a.
                if (e is PassThroughException) {
                    throw e
                }
                span.a(e)
                if (e is SignalTimeoutException) {
                    throw yr0(e)
                }
                // Coroutine cancellation on the JVM uses this same exception class, so a cancelled
                // execute also becomes vp0.
                if (e is CancellationException) {
                    throw vp0(e)
                }
                if (e is uq0) {
                    throw e
                }
                // Anything not matched above, including plain runtime errors, is wrapped in cq0.
                throw cq0(e)
            }
        }
    }
}
