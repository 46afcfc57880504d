/*
 * Compose's one-parameter composable function type, @Composable (T) -> Unit, under the name the
 * decompiled files give it (SettingCard.kt's PreferenceSwitch: onValueChanged, hapticFeedbackEnabled).
 * Compiled, it is kotlin.jvm.functions.Function3<T, Composer, Int, Unit>.
 */
package unnamed

import androidx.compose.runtime.Composable

typealias ComposableFunction3<T> = @Composable (T) -> Unit
