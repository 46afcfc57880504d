/*
 * Saved state for resuming CarouselKt.Carousel. The L$, F$0 and Z$0 fields keep values across a
 * suspension, label records the resume point, and result holds the value passed in on resumption.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationState extends ContinuationImpl {
    public Object L$0;
    public CarouselPointer L$1;
    public CarouselItems L$2;
    public CarouselLayout L$3;
    public Object L$4;
    public CarouselPager L$5;
    public Object L$6;
    public int label;
    public float F$0;
    public Object result;
    public Object L$7;
    public Object L$8;
    public Object L$9;
    public Object L$10;
    public boolean Z$0;
    public Object L$11;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit is set on label before Carousel is re-entered with this object; all its
        // other arguments are null.
        this.label |= Integer.MIN_VALUE;
        return CarouselKt.Carousel(null, null, null, null, null, null, null, this);
    }

    public ContinuationState(Continuation completion) {
        super(completion);
    }
}
