/*
 * A suspend lambda that runs one AppListViewModel step on the model's current state, chosen by id:
 * 0 reloadAll, 1 loadLabels, any other value refreshAppIcons.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class WidgetSuspendLambda(private val id: Int, private val viewModel: AppListViewModel) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val state = this.viewModel.state
        when (id) {
            0 -> this.viewModel.reloadAll(state)
            1 -> this.viewModel.loadLabels(state)
            else -> this.viewModel.refreshAppIcons(state)
        }
    }
}
