/*
 * Compose/kotlinx state roles under the names the AI summary view model uses: ResultSetter = the
 * selected day (MutableLongState; get/getTime/getTimeMillis read it, setLongValue/setDate write it),
 * MutableValueHolder = a MutableState, EnabledHolder = a derived State, ChannelHolder = the event
 * Channel (ChannelFactory.create(capacity, overflow ordinal, mask)), EventFlowHolder = that
 * channel received as a Flow.
 */
package unnamed

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

typealias ResultSetter = MutableLongState
typealias MutableValueHolder = MutableState<Any?>
typealias EnabledHolder = State<*>
typealias ChannelHolder = Channel<Any?>

fun MutableLongState.get(): Long = longValue
fun MutableLongState.getTime(): Long = longValue
fun MutableLongState.getTimeMillis(): Long = longValue
fun MutableLongState.setLongValue(value: Long) {
    longValue = value
}
fun MutableLongState.setDate(value: Long) {
    longValue = value
}

object ChannelFactory {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun create(capacity: Int, overflow: Int, mask: Int): Channel<Any?> =
        Channel(capacity, BufferOverflow.entries[overflow])
}

class EventFlowHolder(channel: Channel<Any?>) : Flow<Any?> by channel.receiveAsFlow()

/** The selected day (DailySummaryIntroJob reads it as source.current()). */
fun MutableLongState.current(): Long = longValue

/** A state's value set, as DailySummaryIntroJob writes the history list. */
fun MutableState<Any?>.setValue(value: Any?) {
    this.value = value
}

/** Queues an event on the channel (DailySummaryIntroJob posts its MessageEvent / IntroEvent so). */
operator fun Channel<Any?>.invoke(event: Any?) {
    trySend(event)
}
