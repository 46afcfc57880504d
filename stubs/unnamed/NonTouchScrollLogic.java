/*
 * Stands in for compose-foundation's internal NonTouchScrollingLogic (SuspendBlock kind 4: a user
 * scroll that does not come from touch): the scrollable state it drives, the extra behaviour value
 * the copy carries (no counterpart in foundation 1.x: kept, not read), and the flag that is true
 * while such a scroll runs.
 */
package unnamed;

import androidx.compose.foundation.gestures.ScrollableState;

public final class NonTouchScrollLogic {
    public final ScrollableState scroller;
    public final Object behavior;
    private boolean playing;

    public NonTouchScrollLogic(ScrollableState scroller, Object behavior) {
        this.scroller = scroller;
        this.behavior = behavior;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
