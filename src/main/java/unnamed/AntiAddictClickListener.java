/*
 * One click listener serves several buttons of the message editor, and action picks the behavior.
 * With 0, it starts the editor coroutine in mode 0 if the view model reports changes, and
 * otherwise closes the window. With 1, it always closes. Any other value always starts the
 * coroutine in mode 1.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.lorsaza.gphone.uninstaller.wnd.EditAntiAddictMsgWnd;

public final class AntiAddictClickListener implements View.OnClickListener {
    public final int action;
    public final EditAntiAddictMsgWnd window;

    public AntiAddictClickListener(EditAntiAddictMsgWnd window, int action) {
        this.action = action;
        this.window = window;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                if (((Boolean) ((EditAntiAddictMsgWnd.AntiAddictViewModel) this.window.viewModel.getValue()).modified.getValue()).booleanValue()) {
                    // The coroutine is launched in the activity's lifecycle scope, so it is
                    // cancelled when the window is destroyed.
                    CoroutineUtils.startCoroutineDefaults(LifecycleOwnerKt.getLifecycleScope(this.window), Dispatchers2.context, 0, new EditAntiAddictMsgCoroutine(this.window, null, 0), 2);
                } else {
                    this.window.finish();
                }
                return;
            case 1:
                this.window.finish();
                return;
            default:
                CoroutineUtils.startCoroutineDefaults(LifecycleOwnerKt.getLifecycleScope(this.window), Dispatchers2.context, 0, new EditAntiAddictMsgCoroutine(this.window, null, 1), 2);
        }
    }
}
