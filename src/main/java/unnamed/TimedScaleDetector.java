/*
 * A scale gesture detector that reports events as handled while scaling and for 300 ms after the
 * last event seen mid-scale.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public final class TimedScaleDetector extends ScaleGestureDetector {
    public long lastInProgressTime;

    public TimedScaleDetector(Context context, ScaleGestureDetector.OnScaleGestureListener listener) {
        super(context, listener);
    }

    @Override // android.view.ScaleGestureDetector
    public final boolean onTouchEvent(MotionEvent event) {
        long eventTime = event.getEventTime();
        // The time is recorded before the super call, so the event that ends the scale still
        // counts as in progress. Its successors are then measured from that event.
        if (isInProgress()) {
            this.lastInProgressTime = event.getEventTime();
        }
        super.onTouchEvent(event);
        return isInProgress() || eventTime - this.lastInProgressTime < 300;
    }
}
