/*
 * Forwards touches that land outside a dialog's content view to the dialog itself. The content
 * bounds are the view's position, offset by the left and top of the rect captured at construction.
 * Touches inside return false, so normal dispatch continues. Touches outside are copied, adjusted,
 * passed to Dialog.onTouchEvent, and its answer is returned.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class DialogOutsideTouchListener implements View.OnTouchListener {

    public final Dialog dialog;
    public final int left;
    public final int top;
    public final int touchSlop;

    public DialogOutsideTouchListener(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        this.left = rect.left;
        this.top = rect.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View touched, MotionEvent ev) {
        View view = touched.findViewById(16908290);
        int offsetLeft = this.left;
        // Example: a content view at left 10 with rect.left 24 gives contentLeft 34.
        int contentLeft = view.getLeft() + offsetLeft;
        int offsetTop = this.top;
        int contentTop = view.getTop() + offsetTop;

        RectF rectF = new RectF(contentLeft, contentTop, view.getWidth() + contentLeft, view.getHeight() + contentTop);

        float x = ev.getX();
        float y = ev.getY();

        if (rectF.contains(x, y)) {
            return false;
        }
        // Only the copy is changed, so the original event stays as it was for the rest of
        // dispatch.
        MotionEvent copy = MotionEvent.obtain(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            copy.setAction(4);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // Older platforms: report a down event just outside the window touch slop
            copy.setAction(0);
            // With a touch slop of 8, the location becomes (-9, -9), one pixel beyond the slop on
            // both axes.
            copy.setLocation(((int) (((float) (-this.touchSlop)) - 1.0f)), ((int) (((float) (-this.touchSlop)) - 1.0f)));
        }
        touched.performClick();
        return this.dialog.onTouchEvent(copy);
    }
}
