/*
 * Runs a helper's setup step or its lifecycle wait on the main dispatcher, suspending until that
 * block finishes.
 */
package unnamed

suspend fun runSetupTask(taskRunner: BaseGgFrgActivityHelper) {
    CoroutineUtils.withContext(Dispatchers2.main, SetupSuspendLambda(taskRunner, null))
}

suspend fun runLifecycleTask(taskRunner: BaseGgFrgActivityHelper) {
    CoroutineUtils.withContext(Dispatchers2.main, LifecycleAwaiter(taskRunner, null, 1))
}
