/*
 * The states of the on-device AI model download that AiModelUsageTracker.stateFlow holds (the tracker
 * starts it, DispatchingSuspendLambda.updateModelState and delayedRetry publish into it):
 * IdleState (nothing running / model ready), SuccessState = downloading (percent 0-99 from byte
 * counts, total bytes, 0 when unknown; the tracker's start() writes it as ErrorStateValue(percent,
 * total), the same state), ErrorState(message) (download failed, e.g. GPU not supported / no disk
 * space), BleSingleton (the model stays "downloadable": the download did not start after three
 * polls) and UnavailableState (the poll found the model available, status 3, and released the
 * session to reload it).
 */
package unnamed

sealed interface AiModelState

object IdleState : AiModelState

class SuccessState(@JvmField val percent: Int, @JvmField val totalBytes: Long) : AiModelState {
    /** The percent under the name ScheduleJobsLambda's model check reads. */
    val progress: Int
        get() = percent

    /** The percent under the name the tracker and NotificationSyncTask read. */
    val error: Int
        get() = percent

    companion object {
        /** The tracker's initial state: idle. */
        @JvmField
        val INSTANCE: AiModelState = IdleState
    }
}

typealias ErrorStateValue = SuccessState

class ErrorState(@JvmField val message: String?) : AiModelState

object BleSingleton : AiModelState

object UnavailableState : AiModelState

/** The download-in-progress state under the name ScheduleJobsLambda uses (percent, total bytes). */
typealias ProgressState = SuccessState

/** The "downloadable, not started" state under the name ScheduleJobsLambda uses (prepareModel 1). */
typealias StoppedState = BleSingleton

/** The state after the model turned available and the session was released (prepareModel 3). */
typealias ClearedState = UnavailableState
