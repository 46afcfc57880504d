/*
 * Walks the step kinds in order and dispatches each by ordinal with its zero-based index. Ordinal
 * 0 does nothing, and any other unknown ordinal reports an error and stops.
 */
package unnamed

internal suspend fun StepScope.runSteps(steps: Array<StepKind>, runner: ScopeOwner, ctx: StepContext) {
    var idx = 0
    for (entry in steps) {
        val step = idx + 1
        when (entry.ordinal) {
            0 -> {}
            1 -> runner.runPhaseOne(ctx, idx)
            2 -> runner.runPhaseTwo(ctx, idx)
            else -> { ErrorReporter.throwDefaultError(); return }
        }
        idx = step
    }
}
