/*
 * RecyclerView scroll listener that tells its ScrollHost when scrolling ends, but only if some
 * nonzero movement happened since the last notice.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollSettleListener extends RecyclerView.OnScrollListener {
    public final ScrollHost owner;
    public boolean hasScrolled;

    public ScrollSettleListener(final ScrollHost owner) {
        this.owner = owner;
        this.hasScrolled = false;
    }

    @Override // unnamed.ScrollCallback
    public final void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        if (dx != 0 || dy != 0) {
            // Calls with both deltas zero leave the flag unchanged.
            this.hasScrolled = true;
        }
    }

    @Override // unnamed.ScrollCallback
    public final void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
        // Notify once the list comes to rest after an actual scroll
        if (newState == 0 && this.hasScrolled) {
            // The flag is cleared before notifying, so each stop after movement produces exactly
            // one call.
            this.hasScrolled = false;
            this.owner.onScrollSettled();
        }
    }
}
