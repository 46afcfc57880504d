/*
 * Continuation contract: gives its context and accepts a result through resumeWith.
 */
package unnamed;

public interface ResumableContinuation2 {

    ContinuationContext getContext();

    void resumeWith(Object result);
}
