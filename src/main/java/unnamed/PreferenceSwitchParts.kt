/*
 * The pieces SettingCard.kt's PreferenceSwitch names: ScopeUpdate (the switch's change listener: stores
 * the new value and runs the row's change callback in the composition's scope, PrefRows.storeAndNotify),
 * createPrefValueState (the preference as a flow, PrefFlows.observe), collectAsPrefState (that flow as
 * composer state), EmptyStep (the empty Modifier chain) and composeContent (a remembered composable
 * lambda handed on as a BinaryInvoker of the composer and the changed flags), ContentWrapper / ToggleIndicator
 * (the switch row ThemedToggle shows).
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/** The change listener of a preference switch (kind 3): store [key] and run [callback] (a State of the change callback). */
class ScopeUpdate(
    private val scope: Any?,
    private val context: Any?,
    private val key: String,
    private val callback: Any?,
    @JvmField val kind: Int,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = PrefRows.storeAndNotify(scope, context, key, value, callback)
}

/** The value of [key] now and after each change ([defValue] when nothing is stored). */
fun createPrefValueState(type: Class<*>?, key: String, defValue: Any?, kclass: KClass<*>): Flow<Any?> =
    PrefFlows.observe(key, defValue, kclass, kotlin.jvm.internal.Reflection.typeOf(type ?: kclass.java))

/** A preference flow as composer state, starting from [initial]. */
@Suppress("UNCHECKED_CAST")
@Composable
fun <T> Flow<Any?>.collectAsPrefState(initial: T): State<T> = (this as Flow<T>).collectAsState(initial)

/** The empty modifier chain. */
@JvmField
val EmptyStep: Modifier = Modifier

/** [content] remembered as a composable lambda under [cacheKey], called with the composer and the changed flags. */
@Composable
fun composeContent(cacheKey: Int, returnType: Boolean, content: @Composable () -> Unit): BinaryInvoker {
    val lambda = rememberComposableLambda(cacheKey, returnType, content)
    return object : BinaryInvoker {
        override fun invoke(d: Any?, m: Any?): Any? = lambda.invoke(d as Composer, m as Int)
    }
}

/**
 * The switch row ThemedToggle builds (as PrefRows.SwitchRow): [content] the title, [outerContent] the
 * summary, [middleContent] the switch, [effects] the toggleable modifier; a row that is not enabled
 * ([isSelected] false) is drawn at the disabled alpha.
 */
@Composable
fun ContentWrapper(
    content: androidx.compose.runtime.internal.ComposableLambda,
    effects: Modifier,
    isSelected: Boolean,
    interactionTarget: Any?,
    outerContent: BinaryInvoker?,
    middleContent: BinaryInvoker?,
) {
    androidx.compose.material3.ListItem(
        headlineContent = { content.invoke(androidx.compose.runtime.currentComposer, 0) },
        modifier = effects.alpha(if (isSelected) 1f else 0.38f),
        supportingContent = outerContent?.let { summary -> { summary.invoke(androidx.compose.runtime.currentComposer, 0) } },
        trailingContent = middleContent?.let { switch -> { switch.invoke(androidx.compose.runtime.currentComposer, 0) } },
    )
}

/** The switch of a switch row: [checked], greyed out unless [enabled]; the row's toggleable handles clicks. */
fun ToggleIndicator(checked: Boolean, enabled: Boolean): @Composable () -> Unit = {
    androidx.compose.material3.Switch(checked = checked, onCheckedChange = null, enabled = enabled)
}

/** Compose's precondition failure (packRange's negative bounds): an IllegalArgumentException, via Checks. */
internal fun failPrecondition(message: String) = Checks.throwIllegalArgument(message)
