/*
 * Writes into a shared AtomicBoolean whether bit value 8 is set in the controllable-insets mask.
 * For example, mask 9 gives true and mask 3 gives false.
 */
package unnamed;

import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InsetsControllableListener implements WindowInsetsController.OnControllableInsetsChangedListener {
    public final AtomicBoolean visible;

    public InsetsControllableListener(AtomicBoolean atomicBoolean) {
        super();
        this.visible = atomicBoolean;
    }

    public final void onControllableInsetsChanged(WindowInsetsController windowInsetsController, int signs) {
        // The caller owns the AtomicBoolean, so other threads can read the latest value without
        // locking.
        this.visible.set((signs & 8) != 0);
    }
}
