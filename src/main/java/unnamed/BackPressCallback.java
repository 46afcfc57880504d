/*
 * Back-press callback that runs its action only while state is inactive, keeping the callback
 * enabled afterwards only if the window is still valid. (Same flow as AppGlobals.addOnBackPressedCallback;
 * state = its StateCheck, action = the back step to run.)
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.activity.OnBackPressedCallback;

public final class BackPressCallback extends OnBackPressedCallback
{
    public final StateCheck state;
    public final Runnable action;
    public final FragmentActivity window;
    
    public BackPressCallback(final boolean enabled, final StateCheck state, final Runnable action, final FragmentActivity window) {
        super(enabled);
        this.state = state;
        this.action = action;
        this.window = window;
    }
    
    @Override
    public final void handleOnBackPressed() {
        if (!this.state.check()) {
            // It is disabled while the action runs, and it stays disabled when
            // WindowUtil.IsWndInvalid reports the window invalid afterwards.
            this.setEnabled(false);
            this.action.run();
            if (!WindowUtil.IsWndInvalid(this.window)) {
                this.setEnabled(true);
            }
        }
    }
}
