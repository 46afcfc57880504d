/*
 * What a summary load publishes on SummaryRepository.mutableResults for its day: progress (step
 * current of total, limit = last step), the model being unusable (status), or the finished
 * summary with its page, model result and input.
 */
package unnamed

data class SummaryProgress(@JvmField val date: Long, @JvmField val current: Int, @JvmField val total: Int, @JvmField val limit: Int)

data class SummaryErrorEvent(@JvmField val status: Int, @JvmField val day: Long)

data class SummarySuccessEvent(
    @JvmField val day: Long,
    @JvmField val text: String,
    @JvmField val page: FetchResult?,
    @JvmField val summary: ListenerState?,
    @JvmField val timeline: String?
)
