/*
 * Runs a suspendable text selection request as a three-state coroutine state machine. The first
 * run asks the classifier to suggest a selection for the packed start and end in offsetValue. If
 * no classification came with that selection, it hands off to owner.classifyAsync (state 2).
 * Otherwise it builds an action and stores it in the helper's action state while holding the
 * helper's mutex (state 1). The mutable fields carry locals across suspensions, and every path
 * returns the suggested range packed in a TextRangeValue.
 */
package unnamed

import android.os.Build
import android.view.textclassifier.TextSelection

class TextSelectionLambda(
    @JvmField val offsetValue: Long,
    completion: ContinuationRef,
    @JvmField val owner: TextSelectionHelper,
    @JvmField val text: CharSequence
) : CoroutineLambda(2, completion),
    TwoArgFunction {
    /**
     * Holds the classifier for the first run, then the built action while waiting on the mutex.
     */
    @JvmField var value: Any? = null
    @JvmField var mutex: StateMutex? = null
    @JvmField var localeSource: TextSelectionHelper? = null
    @JvmField var offset: Long = 0
    /**
     * 0 means the first run, 1 a resume after the mutex lock, and 2 a resume after classifyAsync.
     */
    @JvmField var state: Byte = 0

    /**
     * Copies the constructor values into a new instance so each invocation has its own state.
     */
    override fun create(
        completion: ContinuationRef,
        value: Any?
    ): ContinuationRef = TextSelectionLambda(
        offsetValue, completion, owner, text
    ).also {
        it.value = value
    }

    /**
     * a1 is the classifier and a2 the continuation; the work always runs on a fresh copy made by
     * create.
     */
    override fun invoke(
        a1: Any?, a2: Any?
    ): Any? {
        val classifier = TextClassifierCasts.asClassifier(a1)
        return (create(
            a2 as ContinuationRef, classifier
        )
                as TextSelectionLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(
        result: Any?
    ): Any? {
        val offset: Long
        val mutex: StateMutex
        val helper: TextSelectionHelper
        val action: SelectionAction?

        when (state.toInt()) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                val classifier = TextClassifierCasts.asClassifier(value)

                // offsetValue packs both indices into one Long, and TextRangeValue unpacks them.
                val startIndex = TextRangeValue.startOf(offsetValue)
                val endIndex = TextRangeValue.endOf(offsetValue)

                helper = owner
                val selectionBuilder = TextSelection.Request.Builder(
                    text, startIndex, endIndex
                ).setDefaultLocales(
                    helper.localeList()
                )

                val sdkInt = Build.VERSION.SDK_INT
                if (sdkInt >= Build
                        .VERSION_CODES.S
                ) {
                    // From Android S on, the selection can come with its classification, which may
                    // save the separate call.
                    selectionBuilder.setIncludeTextClassification(true)
                }

                val request = selectionBuilder.build()
                val textSelection = classifier.suggestSelection(request)
                offset = TextRanges.pack(
                    textSelection.selectionStartIndex,
                    textSelection.selectionEndIndex
                )
                if (sdkInt < Build.VERSION_CODES.S ||
                    textSelection.textClassification == null
                ) {
                    // No classification came with the selection, so classify separately
                    this.offset = offset
                    // State is set before the call so that a later resume enters branch 2.
                    this.state = 2
                    if (owner.classifyAsync(
                            text, offset,
                            classifier, this
                        ) ==
                        SuspendMarkers.COROUTINE_SUSPENDED
                    ) {
                        return SuspendMarkers.COROUTINE_SUSPENDED
                    }
                    return TextRangeValue(offset)
                }
                action = helper.createAction(
                    text,
                    offset,
                    textSelection.textClassification
                )
                mutex = helper.stateMutex
                this.value = action
                this.mutex = mutex
                this.localeSource = helper
                this.offset = offset
                this.state = 1
                // All locals are saved to fields first, because a suspended lock resumes into
                // branch 1; an immediate lock falls through with the locals still in place.
                if (mutex.lock(this) == SuspendMarkers.COROUTINE_SUSPENDED) {
                    return SuspendMarkers.COROUTINE_SUSPENDED
                }
            }

            1 -> {
                offset = this.offset
                helper = localeSource!!
                mutex = this.mutex!!
                action = this.value as SelectionAction?
                ResultChecks.throwOnFailure(result)
            }

            2 -> {
                offset = this.offset
                ResultChecks.throwOnFailure(result)
                return TextRangeValue(offset)
            }

            else -> {
                // Any other state means the coroutine was resumed without being started.
                CoroutineErrors.illegalState(
                    "call to 'resume' before 'invoke'" +
                            " with coroutine"
                )
                return null
            }
        }

        // The mutex is unlocked in finally, so a throwing setValue still releases it.
        try {
            (helper.actionState as ObservableValue).setValue(action)
        } finally {
            mutex.unlock(null)
        }

        return TextRangeValue(offset)
    }
}
