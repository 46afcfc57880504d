/*
 * Starts work for a target in one of three ways picked by mode: launching a task, observing a
 * block, or observing a block built from wrapped callbacks, actions, a dispatcher and a producer.
 */
package unnamed

suspend fun backgroundJobRunner(mode: Byte, scope: InputScope, target: TargetState) {
    when(mode) {
        0.toByte() -> ScopeLauncher.launchBlock(TargetTask(scope, target, null, 11))
        1.toByte() -> ListenerHolder.observeBlock(scope, TargetBlock(target, null))
        else -> {
            val targetCallback = TargetCallback(target, 0)
            val firstAction = TargetAction(target, 0)
            val secondAction = TargetAction(target, 1)
            val dispatcher = LambdaDispatcher3(target, 20)
            val callbackWrapper = ThreeIntCallback(targetCallback, 4)
            val actionWrapper = ContinuationDispatcher(firstAction, 6)
            val producer = FactoryProducer(1)

            // Every mode other than 0 and 1 ends up here, including negative bytes.
            ListenerHolder.observeBlock(scope, CallbackBlock(producer, callbackWrapper, dispatcher, secondAction, actionWrapper, null))
        }
    }
}
