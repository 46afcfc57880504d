/*
 * A list view whose own touch handling FastScrollController can call directly: interceptTouchSuper
 * and touchSuper run the superclass onInterceptTouchEvent/onTouchEvent (TouchInterceptLayout), so
 * the controller does not recurse into the overrides that route events to it.
 */
package unnamed;

import android.view.MotionEvent;

public interface ScrollHandler {
    boolean interceptTouchSuper(MotionEvent motionEvent);

    boolean touchSuper(MotionEvent motionEvent);
}
