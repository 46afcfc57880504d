/*
 * Touch listener of ProgressPrefDialog's "-" button: pressing steps the slider down at once and keeps
 * stepping (holdRepeater) until the button is let go.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.lorsaza.gphone.uninstaller.pref.ProgressPrefDialog;

public final class DecTouchListener implements View.OnTouchListener {
    public final ProgressPrefDialog dialog;

    public DecTouchListener(ProgressPrefDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dialog.holdRepeater.run();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            dialog.handler.removeCallbacks(dialog.holdRepeater);
        }
        return true;
    }
}
