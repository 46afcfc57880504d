/*
 * Holds static scroll and modifier helpers, plus three shared holder objects created when the
 * companion initializes.
 */
package unnamed

// Compose foundation's public names for the Scrollable.kt types this copy names otherwise.
import androidx.compose.foundation.MutatePriority as MutationPriority
import androidx.compose.foundation.gestures.Orientation as ModifierConfig
import androidx.compose.foundation.gestures.ScrollableState as ModifierTarget
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.interaction.MutableInteractionSource as InteractionTracker
import androidx.compose.ui.geometry.Offset as OffsetBox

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
        val sharedScopeHolder = ConstantFlagElement(1.toByte())

        @JvmField
        val sharedChannelHolder: ChannelHolder = kotlinx.coroutines.channels.Channel()
    }
}

// Modifier.scrollable's element (Compose's internal ScrollableElement) built through the public Modifier.scrollable.
private fun InteractionModifier(
    target: ModifierTarget,
    config: ModifierConfig,
    enabled: Boolean,
    reverse: Boolean,
    interactions: InteractionTracker
): UiModifier = UiModifier.scrollable(target, config, enabled, reverse, null, interactions)
