/*
 * Touch listener of MyToastSrvc's toast window (kind 1): a touch outside the toast (the window
 * watches outside touches) closes it; other touches go on to the views.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.lorsaza.gphone.uninstaller.high.MyToastSrvc;

public final class TouchHandler implements View.OnTouchListener {
    public final Object target;
    public final byte kind;

    public TouchHandler(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_OUTSIDE) {
            ((MyToastSrvc) target).hideToast();
            return true;
        }
        return false;
    }
}
