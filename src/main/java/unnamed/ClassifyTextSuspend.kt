/*
 * A two-argument suspend lambda that casts its first argument to a TextClassifier and passes it,
 * with the stored text and delay, to the runner's classify call, giving itself as the
 * continuation. invoke makes a fresh copy through create, so each call has its own input and
 * started flag, and then runs invokeSuspend on that copy.
 */
package unnamed

import android.view.textclassifier.TextClassifier

class ClassifyTextSuspend(
    @JvmField val delay: Long,
    completion: Continuation2,
    @JvmField val classifier: TextClassifierRunner,
    @JvmField val text: CharSequence,
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {

    @JvmField
    var started: Boolean = false

    @JvmField
    var input: Any? = null

    /**
     * Copies the captured delay, classifier and text, and stores value as the input that
     * invokeSuspend reads on its first run.
     */
    override fun create(completion: Continuation2, value: Any?): Continuation2 {
        val clone = ClassifyTextSuspend(delay, completion, classifier, text)
        clone.input = value
        return clone
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        val textClassifier: TextClassifier = TextClassifierCasts.asTextClassifier(value)
        return (create(completion as Continuation2, textClassifier) as ClassifyTextSuspend).invokeSuspend(UnitResult.VALUE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        // A resume after classify has suspended lands here and only rethrows a failed result.
        if (started) {
            if (!started) {
                CoroutineErrors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val textClassifier: TextClassifier = TextClassifierCasts.asTextClassifier(input)
            // Set before calling classify so that the resume after a suspension takes the first
            // branch and does not classify again.
            started = true
            val state = classifier.classify(
                text,
                delay,
                textClassifier,
                this,
            )
            val suspended = CoroutineState.COROUTINE_SUSPENDED
            // Handing COROUTINE_SUSPENDED back tells the caller to wait for the resume; a direct
            // result finishes with Unit.
            if (state == suspended) {
                return suspended
            }
        }
        return UnitResult.VALUE
    }
}
