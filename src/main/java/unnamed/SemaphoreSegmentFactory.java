/*
 * Function object of arity two, exposed as the single FACTORY instance, that turns a segment id
 * and the previous segment into a new SemaphoreSegment. The id arrives boxed and is unboxed to
 * long, and the third constructor argument is always 0.
 */
package unnamed;

import kotlinx.coroutines.sync.SemaphoreSegment;

public final class SemaphoreSegmentFactory extends FunctionReference implements BinaryInvoker {
   public static final SemaphoreSegmentFactory FACTORY = new SemaphoreSegmentFactory(2, SemaphoreFunctions.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

   @Override
   public final Object invoke(Object id, Object prev) {
      long segmentId = ((Number)id).longValue();
      SemaphoreSegment previous = (SemaphoreSegment)prev;
      int segmentSize = SemaphoreFunctions.segmentSize;
      return new SemaphoreSegment(segmentId, previous, 0);
   }

   public SemaphoreSegmentFactory(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }
}
