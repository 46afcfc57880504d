/*
 * Holds a coroutine resume helper, a small int max-heap kept in an IntList2, and a rounding
 * helper. heapInsert and heapPopMin share one layout: index 0 is the root, the children of index i
 * sit at 2i+1 and 2i+2, and a parent is never smaller than its children, so the root is the
 * largest value. resumeWithResult turns a continuation's taken state into either a success value
 * or a FailureResult before resuming the completion.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CancellableContinuation;

public abstract class CoroutineUtils3 {

    public static final Config SENTINEL =
            new Config((byte) 13);

    /**
     * Resumes {@code completion} with the result taken from {@code owner}.
     * If the state encodes an exception, the continuation is resumed with
     * {@link FailureResult}. When {@code restorePrior} is set, the delegate's
     * context is updated for the call and restored afterwards.
     */
    public static final void resumeWithResult(
            CancellableContinuation owner,
            Continuation completion,
            boolean restorePrior) {

        // takeState is called once, and the same value feeds both the exception check and the
        // success extraction.
        Object contSeed = owner.takeState();
        Throwable thrown = owner.getExceptionalResult(contSeed);
        Object result = thrown != null
                ? new FailureResult(thrown)
                : owner.getSuccessfulResult(contSeed);

        // Without restorePrior the completion is resumed directly, with no context preparation or
        // restore.
        if (!restorePrior) {
            completion.resumeWith(result);
            return;
        }

        WrappedContinuation mc = (WrappedContinuation) completion;
        Continuation inner = mc.delegate;
        Object prior = mc.savedState;
        CoroutineContext ctx = inner.getContext();
        // No frame is looked up when prepareContext returns the noThreadElements marker; a null
        // frame then always leads to restoreContext.
        Object countOrElement = PlaceUtils.prepareContext(ctx, prior);
        ResumeFrame frame = (countOrElement != kotlinx.coroutines.internal.ThreadContextKt.NO_THREAD_ELEMENTS)
                ? ComposeUtilsKt.findResumeFrame(inner, ctx, countOrElement)
                : null;
        try {
            mc.delegate.resumeWith(result);
        } catch (Throwable t) {
            // The restore is repeated in the catch and on the normal path, so it happens whether
            // or not resumeWith throws; when a frame exists, it runs only if isDispatchable() is
            // true.
            if (frame == null || frame.isDispatchable()) {
                PlaceUtils.restoreContext(ctx, countOrElement);
            }
            throw t;
        }
        if (frame == null || frame.isDispatchable()) {
            PlaceUtils.restoreContext(ctx, countOrElement);
        }
    }

    /**
     * Inserts {@code value} into the max-heap stored in {@code heap}, unless it
     * equals the first or the last element.
     */
    public static final void heapInsert(IntList2 heap, int value) {
        // Only the first and last elements are checked for duplicates, so a value equal to some
        // middle element is still inserted.
        if (heap.size != 0) {
            if (heap.get(0) == value) return;
            if (heap.get(heap.size - 1) == value) return;
        }
        // Sift-up: i starts at the new slot, and parent = ((i + 1) >>> 1) - 1 equals (i - 1) / 2,
        // e.g. i = 4 gives 1; smaller parents move down until one is at least value, and value is
        // written once at the final slot.
        int i = heap.size;
        heap.add(value);
        while (i > 0) {
            int parent = ((i + 1) >>> 1) - 1;
            int parentValue = heap.get(parent);
            if (value <= parentValue) break;
            heap.set(i, parentValue);
            i = parent;
        }
        heap.set(i, value);
    }

    /**
     * Removes the top entry of the heap together with all entries equal to it
     * and returns that value.
     */
    public static final int heapPopMin(IntList2 heap) {
        int initialSize = heap.size;
        // Reads index 0 before any size check, so callers pass a non-empty heap.
        int minValue = heap.get(0);
        // Removal repeats while the root still equals the first root value, so every copy of it
        // goes; e.g. heap [9, 9, 5] returns 9 and leaves [5].
        while (heap.size != 0 && heap.get(0) == minValue) {
            heap.set(0, heap.getLast());
            heap.removeAt(heap.size - 1);
            int size = heap.size;
            int half = size >>> 1;
            int index = 0;
            while (index < half) {
                int parentValue = heap.get(index);
                // Here right is the child at 2i+1 and left the child at 2i+2; the larger child is
                // swapped up while it exceeds the parent, and when 2i+2 is past the end only the
                // 2i+1 child is compared.
                int left = (index + 1) * 2;
                int right = left - 1;
                int leftValue = heap.get(right);
                if (left < size) {
                    int rightValue = heap.get(left);
                    if (rightValue > leftValue) {
                        if (rightValue <= parentValue) break;
                        heap.set(index, rightValue);
                        heap.set(left, parentValue);
                        index = left;
                        continue;
                    }
                }
                if (leftValue <= parentValue) break;
                heap.set(index, leftValue);
                heap.set(right, parentValue);
                index = right;
            }
        }
        return minValue;
    }

    /**
     * Rounds a {@code double} to the nearest {@code int}, ties away from zero.
     */
    public static int roundHalfAway(double value) {
        // Adds or subtracts 0.5, then the cast truncates toward zero: 2.5 gives 3, -2.5 gives -3,
        // 2.4 gives 2; by Java cast rules, out-of-range values clamp to the int limits and NaN
        // gives 0.
        return (int) (value >= 0.0 ? value + 0.5 : value - 0.5);
    }
}
