/*
 * Holds the inputs of one ad load and runs that load under a time limit. loadAd hands off to the
 * companion's awaitRenderedAd. That method writes the job's unit id, the given placement, the
 * retry count and the policy's limit and description onto the session's info object. It then waits
 * on a RenderWait block bounded by the policy timeout. Subclasses supply doLoad, while applyParams
 * copies the job's state into a RequestBuilder.
 */
package dramerex

import com.google.android.libraries.ads.mobile.sdk.common.BaseRequest
import java.util.concurrent.CancellationException
import unnamed.AdLoadable
import unnamed.AdResponse
import unnamed.CoroutineUtils
import unnamed.DurationFormat
import unnamed.EmptyResult
import unnamed.FatalException
import unnamed.RequestBuilder
import unnamed.ScopeCancellationException

abstract class AdLoadJob(
    val session: AdSession,
    val request: BaseRequest,
    val listener: AdListener,
    val startTime: Long,
    val retryCount: Int,
    val timeoutPolicy: TimeoutPolicy,
    val options: AdOptions,
    val renderer: AdRenderer,
    val adUnitId: String,
    val extras: AdExtras
) : AdLoadable {
    /**
     * The adUnitId parameter becomes the info object's placement, while the constructor's adUnitId
     * field becomes its adUnitId, so the two can differ.
     */
    override suspend fun loadAd(adUnitId: String, retryCount: Int): AdResponse {
        return awaitRenderedAd(this, adUnitId, retryCount)
    }

    abstract suspend fun doLoad(loadAsync: Boolean): AdResponse

    // Passes this job's state, including the session's parts, to the builder.
    fun applyParams(builder: RequestBuilder, flag: Boolean): RequestBuilder {
        return builder
            .set(this.timeoutPolicy)
            .set(this.options)
            .set(this.renderer)
            .set(this.session.context)
            .set(this.session.config)
            .set(this.session.info)
            .set(this.session.state)
            .set(this.listener)
            .set(this.request)
            .set(this.startTime)
            .set(flag)
            .set(this.retryCount)
            .set(this.extras)
    }

    companion object {
        // Waits for rendering within the policy's timeout; a timeout yields a TimeoutResult.
        suspend fun awaitRenderedAd(job: AdLoadJob, adUnitId: String, retryCount: Int): AdResponse {
            val trace = Tracing.start(TraceName.CUI_NAME_ADREQUEST_MEDIATION_ADAPTER, EmptyResult.DEFAULT, true)
            // use closes the trace on every exit, whether the method returns a result or throws.
            trace.use {
                try {
                    Tracing.tracker().register(job.session)
                    val srtSettings = job.session.info
                    // These writes change shared session state, so anything reading session.info
                    // later sees the values from the most recent call.
                    srtSettings.adUnitId = job.adUnitId
                    srtSettings.placement = adUnitId
                    srtSettings.slot = retryCount
                    val limit = job.timeoutPolicy.retryLimit
                    srtSettings.retryLimit = limit
                    val describe = job.timeoutPolicy.describe()
                    srtSettings.policyDescription = describe
                    val timeout = job.timeoutPolicy.timeout()
                    val awaitResult: AdResponse = try {
                        CoroutineUtils.withTimeoutDuration(timeout, RenderWait(job, null)) as AdResponse
                    } catch (e: ScopeCancellationException) {
                        // A ScopeCancellationException from the bounded wait is returned as a
                        // TimeoutResult value rather than thrown.
                        TimeoutResult("Timed out while waiting " + DurationFormat.format(job.timeoutPolicy.timeout()) + " for rendering.", e)
                    }
                    // Only FailedAd results are passed to the error reporter; successful results
                    // are returned without reporting.
                    if (awaitResult is FailedAd) {
                        AdErrorReporter.report(awaitResult)
                    }
                    return awaitResult
                } catch (th: Throwable) {
                    // Every throwable is marked on the trace. FatalException is rethrown before
                    // trace.finish runs, so the trace is never finished for it.
                    trace.markFailed(th)
                    if (th is FatalException) {
                        throw th
                    }
                    trace.finish(th)
                    if (th is ScopeCancellationException) {
                        throw ScopeCancelledError(th)
                    }
                    // Kotlin coroutine cancellation uses this same exception type, so a cancelled
                    // caller ends up here and is wrapped.
                    if (th is CancellationException) {
                        throw CancelWrapper(th)
                    }
                    if (th is PassThroughException) {
                        throw th
                    }
                    // Any throwable not matched above is wrapped in AdLoadException.
                    throw AdLoadException(th)
                }
            }
        }
    }
}
