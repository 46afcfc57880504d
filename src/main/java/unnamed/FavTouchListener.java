/*
 * Touch listener of ProgressPrefDialog's "+" button: pressing steps the slider up at once and keeps
 * stepping (repeatTouch) until the button is let go.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.lorsaza.gphone.uninstaller.pref.ProgressPrefDialog;

public final class FavTouchListener implements View.OnTouchListener {
    public final ProgressPrefDialog dialog;

    public FavTouchListener(ProgressPrefDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dialog.repeatTouch.run();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            dialog.handler.removeCallbacks(dialog.repeatTouch);
        }
        return true;
    }
}
