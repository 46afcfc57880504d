/*
 * The settings rows' decompiled call forms, as the content lambdas call them with the composer in hand
 * (CaseLambda, ComposeContentLambda3, BubbleSettingsComposable, ComposeLambdaSwitch):
 * SettingCard.show / PreferenceSwitch(key, default, title, onChange, modifier, enabled, summary, composer,
 * changed, defaults) is a switch row over the Boolean preference key (title and summary are composable
 * lambdas of the composer and the changed flags; onChange the row's change callback, a suspend function of
 * the context and the new value, run after the value is stored); NotyOptionItem.showPreferenceDialog is
 * the colour dialog row ComposeUiHelper.showPreferenceDialog.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.ListItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.reflect.typeOf
import kotlinx.coroutines.launch

object SettingCard {
    @JvmStatic
    fun show(key: String, default: Boolean, title: Any?, onChange: Any?, modifier: Any?, enabled: Boolean, summary: Any?,
             composer: Composer, changed: Int, defaults: Int) {
        val body: @Composable () -> Unit = { SwitchCard(key, default, title, onChange, modifier as? Modifier, enabled, summary) }
        @Suppress("UNCHECKED_CAST")
        (body as Function2<Any?, Any?, Any?>).invoke(composer, 0)
    }

    /** The same row under the name the other content lambdas call. */
    @JvmStatic
    fun PreferenceSwitch(key: String, default: Boolean, title: Any?, onChange: Any?, modifier: Any?, enabled: Boolean, summary: Any?,
                         composer: Composer, changed: Int, defaults: Int) =
        show(key, default, title, onChange, modifier, enabled, summary, composer, changed, defaults)

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun SwitchCard(key: String, default: Boolean, title: Any?, onChange: Any?, modifier: Modifier?, enabled: Boolean, summary: Any?) {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val checked = PrefRows.rememberPref(key, default, Boolean::class, typeOf<Boolean>()).value as? Boolean ?: default
        val titleContent = title as? Function2<Any?, Any?, Any?>
        val summaryContent = summary as? Function2<Any?, Any?, Any?>
        ListItem(
            headlineContent = { titleContent?.invoke(currentComposer, 0) },
            modifier = (modifier ?: Modifier).toggleable(value = checked, enabled = enabled, role = Role.Switch) { value ->
                PrefRows.store(context, key, value)
                val callback = onChange as? Function3<Any?, Any?, Any?, Any?>
                if (callback != null) {
                    scope.launch { runChange(callback, context, value) }
                }
            },
            supportingContent = if (summaryContent == null) null else { { summaryContent.invoke(currentComposer, 0) } },
            trailingContent = { androidx.compose.material3.Switch(checked = checked, onCheckedChange = null, enabled = enabled) },
        )
    }

    /** Runs a row's change callback (a suspend function of the context and the new value). */
    suspend fun runChange(callback: Function3<Any?, Any?, Any?, Any?>, context: Context, value: Any?) {
        suspendCoroutineUninterceptedOrReturn<Any?> { callback.invoke(context, value, it) }
    }
}

object NotyOptionItem {
    @JvmStatic
    fun showPreferenceDialog(key: String, default: Int, title: androidx.compose.runtime.internal.ComposableLambda, modifier: UiModifier?,
                             enabled: Boolean, showMinus: Boolean, min: Int, max: Int, onChange: ActionCallback, composer: Composer, changed: Int) =
        ComposeUiHelper.showPreferenceDialog(key, default, title, modifier, enabled, showMinus, min, max, onChange, composer, changed)
}

/** DispatchLambda's name for the same switch row (SettingCard.show, same arguments). */
object YellowCard {
    @JvmStatic
    fun settingCard(key: String, default: Boolean, title: Any?, onChange: Any?, modifier: Any?, enabled: Boolean, summary: Any?,
                    composer: Composer, changed: Int, defaults: Int) =
        SettingCard.show(key, default, title, onChange, modifier, enabled, summary, composer, changed, defaults)
}

/** The root page's state: root_access (off by default) as a state of the composer's slots; the root rows are enabled while it is on. */
object DataModel {
    @JvmStatic
    fun rootState(composer: Composer): androidx.compose.runtime.State<*> = booleanPrefState(composer, "root_access", false)

    /** DispatchLambda 10: the root rows' group is enabled while root access is on (as its root_uninstaller card). */
    @JvmStatic
    fun settingsEnabled(composer: Composer): Boolean = rootState(composer).value as Boolean
}

/**
 * The Boolean preference [key] as a state of the composer's slots (the flow and the first value are
 * remembered in the next two slots), for the content lambdas that hold the composer themselves.
 */
fun booleanPrefState(composer: Composer, key: String, default: Boolean): androidx.compose.runtime.State<*> {
    val empty = Composer.Empty
    val cachedFlow = composer.rememberedValue()
    val flow = (if (cachedFlow === empty) {
        PrefFlows.rememberPrefFlow(java.lang.Boolean.TYPE, key, default, Boolean::class, composer)
    } else {
        cachedFlow
    }) as kotlinx.coroutines.flow.Flow<*>
    var initial = composer.rememberedValue()
    if (initial === empty) {
        initial = PrefsAccess.getValue(key, default, Boolean::class, typeOf<Boolean>())
        composer.updateRememberedValue(initial)
    }
    return StateCollector.collectAsState(flow, initial, composer, 0)
}

/**
 * The slot value of rememberCoroutineScope() as the decompiled rows cast it (CaseLambda: ActionHost,
 * DispatchLambda: RememberedScope): Compose's CompositionScopedCoroutineScopeCanceller, which Kotlin code
 * outside the runtime cannot name; the rows only hand it on to their setters (PrefRows.storeAndNotify).
 */
typealias ActionHost = Any
typealias RememberedScope = Any

/**
 * The ringtone row in the decompiled call form (DispatchLambda 25, ComposeContentLambda3 19: key, title, modifier,
 * onPicked, enabled, request code, composer, changed, defaults): ComposeScreens.showNotyTypeDialog with the
 * title composable; a null modifier / onPicked take that function's defaults, a given onPicked (a suspend
 * callback of the context and the picked value) runs after the pick.
 */
@Suppress("UNCHECKED_CAST")
fun ComposeScreens.showNotyTypeDialog(key: String, title: Any?, modifier: Any?, onPicked: Any?, enabled: Boolean, requestCode: Int,
                                      composer: Composer, changed: Int, defaults: Int) {
    val titleContent = title as? Function2<Any?, Any?, Any?>
    val callback = onPicked as? Function3<Any?, Any?, Any?, Any?>
    val body: @Composable () -> Unit = {
        ComposeScreens.showNotyTypeDialog(
            key,
            { titleContent?.invoke(currentComposer, 0) },
            (modifier as? Modifier) ?: Modifier,
            { context, value -> if (callback != null) SettingCard.runChange(callback, context, value) },
            enabled,
            requestCode,
        )
    }
    (body as Function2<Any?, Any?, Any?>).invoke(composer, 0)
}
