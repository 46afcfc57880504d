/*
 * Deferred action that reads the current value of a MutableState when invoked and passes it to
 * callback, cast to DialogResult for type 0 and to PrefsWnd for any other type.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;

public final class PrefsWndAction implements CloseBlock {
    public final byte type;
    public final fvb callback;
    public final MutableState lazyPrefs;

    public PrefsWndAction(fvb callback, MutableState lazyPrefs, byte type) {
        this.type = type;
        this.callback = callback;
        this.lazyPrefs = lazyPrefs;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                // If the state holds a value of another class, the cast throws ClassCastException.
                this.callback.invoke((DialogResult) lazyPrefs.getValue());
                return kc0.鷫;
            default:
                this.callback.invoke((PrefsWnd) lazyPrefs.getValue());
                return kc0.鷫;
        }
    }
}
