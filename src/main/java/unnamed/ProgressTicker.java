/*
 * The repeat of ProgressPrefDialog's "+" button (its repeatTouch): each run raises the slider by one
 * and, while the button is held, runs again after a short pause (FavTouchListener starts and stops it).
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.pref.ProgressPrefDialog;

public final class ProgressTicker implements Runnable {
    public final ProgressPrefDialog dialog;

    public ProgressTicker(ProgressPrefDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.seekBar.setProgress(dialog.seekBar.getProgress() + 1);
        dialog.handler.postDelayed(this, 100);
    }
}
