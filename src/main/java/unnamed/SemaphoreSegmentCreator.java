/*
 * Two-argument function object that builds a SemaphoreSegment from a Number id and a previous
 * segment.
 */
package unnamed;

import kotlinx.coroutines.sync.SemaphoreSegment;

public final class SemaphoreSegmentCreator extends gmd implements BinaryInvoker {
    /**
     * The arity of 2 and the signature string describe the referenced createSegment function.
     */
    public static final SemaphoreSegmentCreator INSTANCE = new SemaphoreSegmentCreator(2, SegmentConstants.class, "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    public SemaphoreSegmentCreator(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any Number is accepted and narrowed with longValue, and the final constructor argument
        // is always 0.
        long longValue = ((Number) obj).longValue();
        int i = SegmentConstants.SEGMENT_SIZE;
        return new SemaphoreSegment(longValue, (SemaphoreSegment) obj2, 0);
    }
}
