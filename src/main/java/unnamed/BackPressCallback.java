/*
 * Back-press callback that runs its action only while state is inactive, keeping the callback
 * enabled afterwards only if the window is still valid. (Same flow as AppGlobals.addOnBackPressedCallback;
 * state = its StateCheck, action = the back step to run.) Kind 29 is the setup wizard's Back.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import com.lorsaza.gphone.uninstaller.setup.AppSetupWnd;
import androidx.activity.OnBackPressedCallback;

public final class BackPressCallback extends OnBackPressedCallback
{
    public final StateCheck state;
    public final Runnable action;
    public final FragmentActivity window;
    
    /** 0, or 29: the setup wizard's Back (AppSetupWnd; no state or action). */
    public final byte kind;

    public BackPressCallback(final boolean enabled, final StateCheck state, final Runnable action, final FragmentActivity window) {
        super(enabled);
        this.state = state;
        this.action = action;
        this.window = window;
        this.kind = 0;
    }

    public BackPressCallback(final AppSetupWnd window, final byte kind) {
        super(true);
        this.state = null;
        this.action = null;
        this.window = window;
        this.kind = kind;
    }
    
    @Override
    public final void handleOnBackPressed() {
        if (this.kind == 29) {
            // A requirement's page goes back to the checklist; the last page ends setup as its
            // Done does; the checklist leaves setup as a required step's Exit does (the app closes).
            final AppSetupWnd wnd = (AppSetupWnd) this.window;
            final StepDetailHandler vm = wnd.getViewModel();
            if (vm.step.getValue() == ChecklistStep.STEP_DETAIL) {
                vm.moveTo(wnd, ChecklistStep.CHECKLIST_CHECKPOINT);
            } else if (vm.step.getValue() == ChecklistStep.ALL_DONE) {
                vm.onDone.invoke(wnd);
            } else {
                wnd.setResult(android.app.Activity.RESULT_CANCELED);
                wnd.finish();
            }
            return;
        }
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
