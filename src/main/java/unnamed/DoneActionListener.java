/*
 * Closes the note window when the keyboard's Done action fires in a text field.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.wnd.NoteWnd;

public final class DoneActionListener implements TextView.OnEditorActionListener {
    public final NoteWnd noteWnd;

    public DoneActionListener(NoteWnd noteWnd) {
        this.noteWnd = noteWnd;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // 6 is EditorInfo.IME_ACTION_DONE; returning false for any other action leaves it to the
        // view's default handling.
        if (actionId != 6) {
            return false;
        }
        this.noteWnd.finish();
        return true;
    }
}
