/*
 * Wraps the session in an event chosen by caseIndex and passes it to the owner's action.
 */
package unnamed

internal suspend fun OwnerState.publishSession(session: TimestampBox, caseIndex: Byte) {
    val actionValue = action ?: return
    val event = when (caseIndex.toInt()) {
        0, 1 -> ValueEvent(session = session)
        2 -> session
        else -> LiveState(session = session)
    }
    actionValue.invoke(event)
}
