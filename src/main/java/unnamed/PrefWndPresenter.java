/*
 * Presenter half of the settings window: it lives as long as the PrefWnd that owns it and reaches
 * the preference screen through the window's PrefFragment. The fragment is the one the fragment
 * manager holds in the window's container (after recreation the restored one), else a new one
 * that the window then adds. pageHash is the hash of the key of the screen on show, which
 * PrefFragment sets when it binds a screen.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

public abstract class PrefWndPresenter {
    public final PrefWnd host;
    public PrefFragment fragment;
    public int pageHash;

    public PrefWndPresenter(PrefWnd host) {
        this.host = host;
    }

    /**
     * A second presenter on the same window.
     */
    public PrefWndPresenter(PrefWndPresenter other) {
        this.host = other.host;
        this.fragment = other.fragment;
    }

    public final PrefWnd getActivity() {
        return host;
    }

    public final Context getContext() {
        return host;
    }

    public final PrefFragment getPrefFragment() {
        if (fragment == null) {
            Fragment current = host.getSupportFragmentManager().findFragmentById(R.id.container);
            fragment = current instanceof PrefFragment ? (PrefFragment) current : new PrefFragment();
        }
        return fragment;
    }

    /**
     * Removes a preference that does not apply on this device or build from its screen.
     */
    public final void hidePreference(Preference preference) {
        if (preference != null) {
            preference.setVisible(false);
        }
    }
}
