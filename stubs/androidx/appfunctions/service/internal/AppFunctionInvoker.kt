/*
 * Stand-in for androidx.appfunctions' AppFunctionInvoker (androidx.appfunctions is not served): the
 * runner of an app's functions that the library's service asks by function id. Only the members the
 * app's invoker (TodayUsageInvoker) overrides.
 */
package androidx.appfunctions.service.internal

import androidx.appfunctions.AppFunctionContext

interface AppFunctionInvoker {
    val supportedFunctionIds: Set<String>

    suspend fun unsafeInvoke(
        context: AppFunctionContext,
        functionIdentifier: String,
        parametersBundle: Map<String, Any?>
    ): Any?
}
