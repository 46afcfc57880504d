/*
 * Reports a touch event as handled while a pinch is in progress and for 300 ms after the last
 * event seen during one. A caller can therefore ignore the trailing touches of a pinch.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public final class DebouncedScaleDetector extends ScaleGestureDetector {

    public long lastScaleTime;

    public DebouncedScaleDetector(Context context, OnScaleGestureListener listener) {
        super(context, listener);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        long eventTime = event.getEventTime();
        if (isInProgress()) {
            lastScaleTime = event.getEventTime();
        }
        super.onTouchEvent(event);
        if (isInProgress() || (eventTime - lastScaleTime) < 300) {
            return true;
        } else {
            return false;
        }
    }
}
