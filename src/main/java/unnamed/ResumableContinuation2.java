/*
 * Continuation contract: gives its context and accepts a result through resumeWith.
 */
package unnamed;

public interface ResumableContinuation2 extends kotlin.coroutines.Continuation<Object> {

    kotlin.coroutines.CoroutineContext getContext(); // ContinuationContext: kotlin's CoroutineContext

    void resumeWith(Object result);
}
