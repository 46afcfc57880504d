/*
 * Back-press callback that defers to a StateCheck first, then sends the back press on to the rest
 * of the dispatcher with itself disabled.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;

public final class ButtonView extends OnBackPressedCallback {
    public final StateCheck fragmentCheck;
    public final OnBackPressedDispatcher dispatcher;
    public final FragmentActivity activity;

    public ButtonView(boolean enabled, StateCheck fragmentCheck, OnBackPressedDispatcher dispatcher, FragmentActivity activity) {
        super(enabled);
        this.fragmentCheck = fragmentCheck;
        this.dispatcher = dispatcher;
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        if (this.fragmentCheck.check()) {
            return;
        }
        // Disabling itself before onBackPressed keeps the dispatcher from choosing this same
        // callback again, which would recurse.
        setEnabled(false);
        this.dispatcher.onBackPressed();
        // It is re-enabled only if the activity window is still valid; otherwise it stays off.
        if (!WindowUtil.IsWndInvalid(this.activity)) {
            setEnabled(true);
        }
    }
}
