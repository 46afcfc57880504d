package unnamed

import androidx.appfunctions.AppFunctionContext
import androidx.appfunctions.AppFunctionFunctionNotFoundException
import androidx.appfunctions.service.internal.AppFunctionInvoker
import com.lorsaza.gphone.uninstaller.AppFuncs.AppFunctions
import kotlinx.coroutines.withContext

class TodayUsageInvoker : AppFunctionInvoker {

    override val supportedFunctionIds = setOf(
        "com.lorsaza.gphone.uninstaller.AppFuncs.AppFunctions#getTodayUsage"
    )

    override suspend fun unsafeInvoke(
        context: AppFunctionContext,
        functionIdentifier: String,
        parametersBundle: Map<String, Any?>
    ): Any? {
        // Only the one id listed in supportedFunctionIds is accepted; any other id throws before
        // usage data is read.
        if (functionIdentifier != "com.lorsaza.gphone.uninstaller.AppFuncs.AppFunctions#getTodayUsage"
        ) {
            throw AppFunctionFunctionNotFoundException("Unable to find $functionIdentifier")
        }
        // The usage read runs on the io dispatcher, and the caller suspends until it returns
        // (AppFunctions.getTodayUsage: today's usage as JSON text).
        return withContext(AppDispatchers.io) {
            AppFunctions().getTodayUsage(context.context)
        }
    }
}
