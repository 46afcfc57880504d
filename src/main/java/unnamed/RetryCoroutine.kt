/*
 * Gets an attempt number, then retries through the client's view model, reporting any failure with
 * that number before rethrowing it.
 */
package unnamed

import kotlinx.coroutines.withContext

class RetryCoroutine(private val client: Repository) {

    suspend operator fun invoke() {
        // When the policy is disabled, the count comes from a repository call run on the holder's
        // context.
        val attempt: Int = if (client.policy.isEnabled()) {
            client.counter().getCount()
        } else {
            withContext(client.scopeHolder.context) {
                RepositoryCall(client, null, null).invoke()
            }.toInt()
        }

        try {
            client.viewModel.retry()
        } catch (t: Throwable) {
            client.errorSink.report(RetryFailure(attempt, t))
            throw t
        }
    }
}
