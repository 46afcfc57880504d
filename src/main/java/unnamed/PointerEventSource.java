/*
 * A pointer event that carries the platform MotionEvent it was made from (Compose's PointerEvent
 * with its motionEvent): UsageReports.applyOffsetEvent runs a block on that event shifted into
 * the receiver's coordinates.
 */
package unnamed;

import android.view.MotionEvent;

public interface PointerEventSource {

    /** The MotionEvent behind this pointer event, or null when there is none. */
    MotionEvent getMotionEvent();
}
