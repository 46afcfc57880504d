/*
 * Holds static scroll and modifier helpers, plus three shared holder objects created when the
 * companion initializes.
 */
package unnamed

abstract class CoroutineHelper {

    companion object {
        @JvmStatic
        suspend fun delayForDuration(controller: ScrollController, offset: Long): Any {
            val consumed = ConsumedHolder()
            val scrollBlock = ScrollByBlock(controller, offset, consumed, null)
            controller.runScroll(MutationPriority.Default, scrollBlock)
            return OffsetBox(controller.toOffset(consumed.value))
        }

        @JvmStatic
        fun createClipModifier(
            target: ModifierTarget,
            config: ModifierConfig,
            enabled: Boolean,
            reverse: Boolean,
            interactions: InteractionTracker
        ): UiModifier {
            return InteractionModifier(target, config, enabled, reverse, interactions)
        }

        @JvmField
        val defaultDispatcherHolder = DispatcherHolder()

        @JvmField
        val sharedScopeHolder = ScopeHolder(1.toByte())

        @JvmField
        val sharedChannelHolder = ChannelHolder()
    }
}
