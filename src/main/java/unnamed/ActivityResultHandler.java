/*
 * Reacts to an activity result for the main window and picks one of four follow-up jobs by the
 * byte kind given at construction. Kind 0 continues or closes depending on the result code. Kind 1
 * always refreshes, kind 2 records a flag in the shared inventory state and then reloads, and any
 * other kind runs the updater.
 */
package unnamed;

import androidx.activity.result.ActivityResult;

import com.lorsaza.gphone.uninstaller.free.MainWnd;

public final class ActivityResultHandler implements Runnable2Task {
    public final MainWnd wnd;
    public final byte field;

    public ActivityResultHandler(MainWnd target, byte v) {
        this.field = v;
        this.wnd = target;
    }

    @Override
    public final void onResult(Object v) {
        ActivityResult result = (ActivityResult) v;
        switch (field) {
            case 0: {
                // -1 is Activity.RESULT_OK, so only an OK result starts the launcher; cancel (0)
                // or any other code finishes the window.
                if (result.getResultCode() == -1) {
                    this.wnd.launcher.start();
                } else {
                    this.wnd.finish();
                }
                break;
            }
            case 1: {
                this.wnd.refresher.start();
                break;
            }
            case 2: {
                InventoryState state = InventoryState.INSTANCE;
                // The flag is cleared first, so a result other than 3 never leaves a true value
                // from an earlier result.
                state.flag.set(false);
                if (result.getResultCode() == 3) {
                    state.flag.set(true);
                }
                this.wnd.reloader.start();
                break;
            }
            default: {
                this.wnd.updater.start();
                break;
            }
        }
    }
}
