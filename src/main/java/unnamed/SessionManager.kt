/*
 * Tracks whether the app is in the foreground and decides when the current session must be checked
 * again. Coming to the foreground either marks a check as pending, when no session exists yet, or
 * tests the session for expiry and a process change. Either result launches eventSink.sessionCheck
 * in a coroutine. Going to the background closes the session through sessionStore. Session
 * loading, closing and checking all run as separate coroutines on scopeContext, so they can finish
 * after the calling method has returned.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class SessionManager(
    val settings: SharedLimiters,
    val settingsFallback: DependencyGraph,
    val sessionStore: ComponentGraph,
    val clock: Clock,
    val eventSink: RegistrarState,
    val sessionState: ProcessInfoProvider,
    val scopeContext: CoroutineContext
) {
    /**
     * While this is null, onAppForeground skips every check and only sets sessionPending.
     */
    var currentSession: SessionData? = null
    var isForeground: Boolean = false
    var sessionPending: Boolean = false
    /**
     * Holds the id last sent to subscribers, so that repeated calls with the same id do nothing.
     */
    var lastSessionId: String = ""

    init {
        // Loading runs in its own coroutine, so the constructor returns before currentSession may
        // have been filled in.
        CoroutineScope(scopeContext).launch {
            sessionStore.load(this@SessionManager)
        }
    }

    /**
     * Returns true when there is no process map, no entry for sessionState.key, or an entry whose
     * pid or value differs from the current pid or uuid. For example, a stored pid of 100 with a
     * current pid of 200 gives true. It returns false only when both fields match.
     */
    fun needsReport(sessionData: SessionData): Boolean {
        val processMap: Map<String?, ProcessEntry?>? = sessionData.processDataMap
        if (processMap != null) {
            val processEntry: ProcessEntry? = processMap[sessionState.key]
            val changed = !(processEntry != null &&
                    processEntry.pid == sessionState.pid &&
                    processEntry.value == sessionState.uuid)
            if (changed) {
                sessionState.key
            }
            return changed
        } else {
            sessionState.key
        }
        return true
    }

    /**
     * Marks the app as foregrounded and starts a session update when the
     * session has expired or the process has changed.
     */
    public fun onAppForeground() {
        isForeground = true

        val sessionData = currentSession
        if (sessionData == null) {
            sessionPending = true
            return
        }

        sessionState.key

        // Expiry is tested first, so needsReport runs only for a session that has not expired.
        if (isSessionExpired(sessionData) || needsReport(sessionData)) {
            CoroutineScope(scopeContext).launch {
                // Receives the sessionData captured above, not whatever currentSession holds when
                // the coroutine runs.
                eventSink.sessionCheck(this@SessionManager, sessionData)
            }
        }
    }

    /**
     * A session with no recorded background time never counts as expired. Otherwise the elapsed
     * time is now minus that timestamp, in milliseconds.
     */
    fun isSessionExpired(sessionData: SessionData): Boolean {
        val backgroundTime: TimeUnitValue? = sessionData.backgroundTime
        if (backgroundTime != null) {
            val duration: Duration = (clock.timestamp().millis - backgroundTime.millis).toDuration(DurationUnit.MILLISECONDS)

            // Use the first positive, finite timeout, otherwise 30 minutes
            val primaryTimeout: Duration? = settings.primary.restartTimeout()
            // A timeout that is null, zero, negative or infinite falls through to the next choice.
            // For example, a null primary and a 45-minute secondary give 45 minutes.
            val timeout: Duration = if (primaryTimeout != null && primaryTimeout.isPositive() && primaryTimeout.isFinite()) {
                primaryTimeout
            } else {
                val secondaryTimeout: Duration? = settings.secondary.restartTimeout()
                if (secondaryTimeout != null && secondaryTimeout.isPositive() && secondaryTimeout.isFinite()) {
                    secondaryTimeout
                } else {
                    30.toDuration(DurationUnit.MINUTES)
                }
            }

            // The comparison is strict. With a 30-minute timeout, exactly 30 minutes elapsed is
            // not expired, while 30 minutes and 1 ms is.
            return if (duration > timeout) {
                sessionData.sessionDetails.sessionId
                true
            } else {
                false
            }
        } else {
            sessionData.sessionDetails.sessionId
            return false
        }
    }

    /**
     * Marks the app as backgrounded and updates the current session, if any.
     */
    public fun onAppBackground() {
        isForeground = false

        // isForeground is cleared in every case, but the store is closed only when a session
        // exists.
        if (currentSession != null) {
            sessionState.key
            CoroutineScope(scopeContext).launch {
                sessionStore.close(this@SessionManager)
            }
        }
    }

    suspend fun dispatchSessionChanged(sessionId: String, eventType: SessionEventType) {
        if (lastSessionId == sessionId) return

        // The id is recorded before any subscriber is notified, so a nested call with the same id
        // returns early.
        lastSessionId = sessionId
        val subscribers = SubscriberProvider.getSubscribers()
        subscribers.values.forEach { subscriber ->
            subscriber.onSessionChanged(SessionChangedEvent(sessionId))
            when (eventType) {
                SessionEventType.OPEN -> subscriber.sessionSubscriberName

                SessionEventType.CLOSE -> subscriber.sessionSubscriberName
            }
        }
    }

}
