/*
 * Suspends a caller until constraint tracking for a work spec first reports constraints not met,
 * then hands back the reason code carried by that state.
 */
package androidx.work.impl.workers

import androidx.work.Logger
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.WorkConstraintsTracker
import androidx.work.impl.model.WorkSpec
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

const val TAG = 0

/**
 * Each emitted state is formatted before filtering. first() suspends until a ConstraintsNotMet
 * arrives, then stops collecting. It throws NoSuchElementException if the flow completes without
 * one.
 */
suspend fun WorkConstraintsTracker.awaitConstraintsNotMet(spec: WorkSpec): Int =
        track(spec)
                .onEach {
                    // only the spec is formatted here, nothing is written to the log
                    Logger.get().run { "$spec" }
                }
                .filterIsInstance<ConstraintsState.ConstraintsNotMet>()
                .first()
                .reason

private val prefixedTag = Logger.tagWithPrefix("ConstraintTrkngWrkr")
