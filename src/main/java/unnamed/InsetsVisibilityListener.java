/*
 * Copies whether bit 8 is set in the controllable-insets mask into a shared AtomicBoolean, which
 * the owner of that flag can then read.
 */
package unnamed;

import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InsetsVisibilityListener implements WindowInsetsController.OnControllableInsetsChangedListener {
    public final AtomicBoolean imeVisible;

    public InsetsVisibilityListener(AtomicBoolean flag) {
        this.imeVisible = flag;
    }

    @Override
    public final void onControllableInsetsChanged(WindowInsetsController windowInsetsController, int i) {
        // 8 is the IME insets type bit
        this.imeVisible.set((i & 8) != 0);
    }
}
