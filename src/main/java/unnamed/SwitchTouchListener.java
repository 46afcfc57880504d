/*
 * Touch listener with two behaviours chosen by kind. Both return false, so the view still handles
 * the event itself. Kind 0 drives a ProgressAnimator each time the finger lifts. Any other kind
 * sets the target's g to true on every event and performs a click when the finger lifts.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

public final class SwitchTouchListener implements View.OnTouchListener {

    public final byte kind;
    public final Object target;

    public SwitchTouchListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent ev) {
        Object obj = target;
        byte b = kind;
        switch (b) {
            case 0:
                ProgressAnimator progressAnimator = (ProgressAnimator) obj;

                int action = ev.getAction();
                if (action == MotionEvent.ACTION_UP) {
                    // Example: lifts 200 ms apart keep toggled true going into onTap. Lifts 400 ms
                    // apart, or a negative gap, clear it first.
                    long elapsed = SystemClock.uptimeMillis() - progressAnimator.lastActionTime;
                    // Only a second tap within 300 ms keeps the toggled state
                    if (elapsed < 0 || elapsed > 300L) {
                        progressAnimator.toggled = false;
                    }
                    progressAnimator.onTap();
                    // toggled and lastActionTime are set after onTap, so the next lift measures
                    // its gap from this one.
                    progressAnimator.toggled = true;
                    progressAnimator.lastActionTime = SystemClock.uptimeMillis();
                }
                return false;
            default:
                ((dramerex.s93) obj).g.set(true);
                if (ev.getAction() == MotionEvent.ACTION_UP) {
                    view.performClick();
                }
                return false;
        }
    }
}
