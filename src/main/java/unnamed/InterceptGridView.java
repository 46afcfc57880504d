/*
 * GridView that lets a FastScrollHelper claim touch events first: both the intercept and the touch
 * override ask the helper, and fall back to the normal GridView handling only when it declines.
 * The callSuper methods give the helper a route back to the plain GridView behaviour.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.GridView;

public final class InterceptGridView extends GridView implements TouchHost {
    /**
     * Must be set before any touch arrives, because both touch overrides dereference it without a
     * null check.
     */
    public FastScrollHelper delegate;

    public InterceptGridView(Context context) {
        super(context);
    }

    @Override
    public final boolean callSuperInterceptTouch(MotionEvent event) {
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public final boolean callSuperTouchEvent(MotionEvent event) {
        try {
            return super.onTouchEvent(event);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        FastScrollHelper helper = this.delegate;
        boolean onTouchDownTrack = helper.onTouchDownTrack(event);
        if (onTouchDownTrack) {
            // When the helper takes the event, the result is whether the track is pressed, not the
            // helper's own return value.
            return helper.trackPressed;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        FastScrollHelper helper = this.delegate;
        boolean onTouchDownScroll = helper.onTouchDownScroll(event);
        if (onTouchDownScroll) {
            return helper.thumbDragged;
        }
        // Any exception from the framework touch handling is swallowed and reported as unhandled
        // (false), the same as in callSuperTouchEvent.
        try {
            return super.onTouchEvent(event);
        } catch (Exception e) {
            return false;
        }
    }
}
