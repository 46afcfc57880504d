/*
 * Returns a suspend step that, given a ServiceRegistry, starts a PendingRequest only when the
 * spec's prefix key is not enabled, then passes the pending entry for that key and the earlier
 * flag to the launcher.
 */
package unnamed

import android.content.Context
import android.os.Bundle

// Registers the spec's request when it is not enabled yet, then hands the stored request to the launcher.
fun startupFlow(
    context: Context,
    spec: IndexedSpec,
    config: WebMessageBridge,
    extras: Bundle,
    launcher: RequestLauncher
): suspend (ServiceRegistry) -> Any? = { serviceRegistry ->
    val enabled = serviceRegistry.isEnabled(context, SpecKeys.appWidgetPrefix(spec.kind))
    if (!enabled) {
        // The flag is read before start runs, so the launcher still sees false on the call that
        // registered the request.
        val request = PendingRequest(config, spec, extras)
        serviceRegistry.start(context, request)
    }
    val prefKey = SpecKeys.appWidgetPrefix(spec.kind)
    val pendingRequest = serviceRegistry.pending[prefKey]
    launcher.launch(serviceRegistry, pendingRequest, enabled)
}
