/*
 * Continuation for DelegatingHolder2.findNextSection. Its fields hold that method's locals and
 * label while it is suspended, and resuming stores the result and calls findNextSection again with
 * 0, itself and null.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FindNextSectionContinuation extends ContinuationImpl {
   public int resumeState;
   public AppEventTimelineAdapter loader;
   public int position;
   public Object result;
   public int labelIndex;
   public com.tonicartos.widget.stickygridheaders.dhl header;
   public final DelegatingHolder2 owner;

   public FindNextSectionContinuation(DelegatingHolder2 owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flags the continuation as resumed before re-entering the suspend function
      this.labelIndex |= Integer.MIN_VALUE;
      return this.owner.findNextSection(0, this, null);
   }
}
