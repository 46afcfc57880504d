/*
 * Layout that offers each touch event to a FastScrollController first and falls back to the
 * superclass handling only when the controller does not claim it.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

public final class TouchInterceptLayout extends StickyGridView implements ScrollHandler {
    public final FastScrollController gestureDetector;

    public TouchInterceptLayout(Context context) {
        super(context);
        this.gestureDetector = new FastScrollController(this);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        FastScrollController fastScrollController = this.gestureDetector;
        // When onDownEventAlt claims the event, the controller's handledFlag becomes the result;
        // otherwise the superclass decides.
        return fastScrollController.onDownEventAlt(motionEvent) ? fastScrollController.handledFlag : this.interceptTouchSuper(motionEvent);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        FastScrollController fastScrollController = this.gestureDetector;
        return fastScrollController.onDownEvent(motionEvent) ? fastScrollController.secondaryFlag : this.touchSuper(motionEvent);
    }

    /**
     * These two methods expose the superclass handlers through ScrollHandler; calling the
     * overrides above instead would route back into the controller and recurse.
     */
    @Override
    public final boolean interceptTouchSuper(MotionEvent motionEvent) {
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public final boolean touchSuper(MotionEvent motionEvent) {
        return super.onTouchEvent(motionEvent);
    }
}
