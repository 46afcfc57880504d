/*
 * LambdaDispatcher3's list-row lambdas (R8 groups of the app's compose prefs components, the bodies guessed
 * from the callers, no other evidence): SingleCaptureLambda holds a row's label lookup (ListPreferenceEntries
 * .rememberSummary: value -> label); kinds 6/12 are that lookup as the row's valueToText (Function1), kinds
 * 7/13 the summary content showing the label of the value they are given (value, composer, changed).
 * SummaryContentLambda(content, valueState, kind) is the row's summary slot: content fed the state's value.
 * ValueChangeLambda(scope, context, onChangeState, kind) is the row's onValueChange: launches the current
 * onChange (a suspend (context, value)) in the row's scope.
 */
package unnamed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
class SingleCaptureLambda(@JvmField val summary: Any?, @JvmField val kind: Int) :
    kotlin.jvm.internal.Lambda<Any?>(if (kind == 7 || kind == 13) 3 else 1), // its arity, as Kotlin's casts check it
    Function1<Any?, Any?>, Function3<Any?, Any?, Any?, Any?> {

    private fun label(value: Any?): String = (summary as Function1<Any?, Any?>).invoke(value)?.toString() ?: ""

    override fun invoke(value: Any?): Any? = label(value)

    override fun invoke(value: Any?, composer: Any?, changed: Any?): Any? {
        val text = label(value)
        val body: @Composable () -> Unit = { Text(text) }
        (body as Function2<Any?, Any?, Any?>).invoke(composer, changed)
        return Unit
    }
}

@Suppress("UNCHECKED_CAST")
class SummaryContentLambda(@JvmField val content: Any?, @JvmField val valueState: Any?, @JvmField val kind: Int) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // content is a ComposableLambda (rememberLambda of kinds 7/13); Kotlin's `as Function3` takes its arity as 2
        (content as androidx.compose.runtime.internal.ComposableLambda).invoke((valueState as State<*>).value, composer as androidx.compose.runtime.Composer, 0)
        return Unit
    }
}

@Suppress("UNCHECKED_CAST")
class ValueChangeLambda(@JvmField val scope: CoroutineScope, @JvmField val context: Any?, @JvmField val onChangeState: Any?,
                        @JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        val onChange = (onChangeState as State<*>).value as suspend (Any?, Any?) -> Any?
        scope.launch { onChange(context, value) }
        return Unit
    }
}
