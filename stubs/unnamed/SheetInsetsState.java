/*
 * Stand-in for the state BottomSheetBehavior's private window-insets listener (set up in
 * setWindowInsetsListener) captures: the behavior itself and shouldHandleGestureInsets.
 * BillingCallbackWrapper's copied onApplyWindowInsets reads it.
 */
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetInsetsState {
    public final BottomSheetBehavior<?> owner;
    public final boolean busy;

    public SheetInsetsState(BottomSheetBehavior<?> owner, boolean busy) {
        this.owner = owner;
        this.busy = busy;
    }
}
