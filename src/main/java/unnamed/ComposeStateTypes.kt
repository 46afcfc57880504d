/*
 * Compose state types under the names the decompiled composables cast to: MutableValueState = a
 * MutableState (mutableStateOf / rememberSaveable), IntState = a MutableIntState (mutableIntStateOf;
 * read with intValue()), TriFunction = a three-argument function (the remembered change tasks).
 * SaveableStates.rememberSaveable = StateCollector.rememberSaveable (default saver and key).
 */
package unnamed

import androidx.compose.runtime.Composer

typealias MutableValueState = androidx.compose.runtime.MutableState<Any?>

typealias IntState = androidx.compose.runtime.MutableIntState

typealias TriFunction = Function3<Any?, Any?, Any?, Any?>

/** The Compose Modifier under the name the decompiled Compose helpers use (Glance bodies name GlanceModifier). */
typealias UiModifier = androidx.compose.ui.Modifier

/** The state's value, in the call form the decompiled bodies use. */
fun androidx.compose.runtime.IntState.intValue(): Int = this.intValue

object SaveableStates {
    @JvmStatic
    fun rememberSaveable(inputs: Array<Any?>, init: () -> Any?, composer: Composer, changed: Int): Any? =
        StateCollector.rememberSaveable(inputs, init, composer, changed)
}

/** The Composer under the names the decompiled composable bodies declare it with (Kotlin only). */
typealias UiComposer = androidx.compose.runtime.Composer
typealias CompositionHost = androidx.compose.runtime.Composer
typealias ComposeContext = androidx.compose.runtime.Composer
typealias GroupComposer = androidx.compose.runtime.Composer
