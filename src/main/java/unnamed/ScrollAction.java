/*
 * Holds one pending scroll request for a RecyclerView and applies it at most once. A direct jump
 * to pendingPosition takes priority over a timed smooth scroll built from the target, offset,
 * duration and interpolator.
 */
package unnamed;

import android.view.animation.BaseInterpolator;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollAction {
    public BaseInterpolator interpolator;
    public int duration;
    public int pendingPosition;
    public boolean running;
    public int targetPosition;
    public int offset;

    public final void apply(RecyclerView recyclerView) {
        // A non-negative pendingPosition means a direct jump. It is reset to -1 before the call so
        // it is used only once, and running is cleared so no smooth scroll follows.
        if (this.pendingPosition >= 0) {
            int l = this.pendingPosition;
            this.pendingPosition = -1;
            recyclerView.鑝(l);
            this.running = false;
            return;
        }
        if (this.running) {
            BaseInterpolator currentInterpolator = this.interpolator;
            // An interpolator with duration 0 logs an error and returns with running still true,
            // so the request stays queued until the duration is fixed.
            if (currentInterpolator != null && this.duration < 1) {
                String message = "If you provide an interpolator, you must set a positive duration";
                ContinuationHelper.logError(message);
                return;
            }
            int duration = this.duration;
            if (duration >= 1) {
                int targetPosition = this.targetPosition;
                int offset = this.offset;
                // For example, targetPosition 5, offset 0 and duration 300 hand those values and
                // the interpolator to 鬕.癰. Clearing running afterwards keeps it from being
                // re-sent.
                recyclerView.鬕.癰(targetPosition, offset, this.duration, this.interpolator);
                this.running = false;
            } else {
                String message = "Scroll duration must be a positive number";
                ContinuationHelper.logError(message);
            }

        }
    }
}
