/*
 * Content observer of a RemotePreferences file. Kind 0 watches the values: it reads the changed
 * key from the notified URI (path segment 2; "*" after a clear means every key) and passes it to
 * notifyKeyChanged. Kind 1 tells every key listener to refresh.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class PrefsContentObserver extends ContentObserver {
    public final RemotePreferences prefs;
    public final byte kind;

    public PrefsContentObserver(RemotePreferences prefs, byte kind) {
        super(new Handler(Looper.getMainLooper()));
        this.prefs = prefs;
        this.kind = kind;
    }

    @Override
    public void onChange(boolean selfChange) {
        onChange(selfChange, null);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        if (kind == 0) {
            String key = null;
            if (uri != null) {
                List<String> path = uri.getPathSegments();
                if (path != null && path.size() >= 3 && !"*".equals(path.get(2))) {
                    key = path.get(2);
                }
            }
            prefs.notifyKeyChanged(key);
            return;
        }
        ArrayList<KeyPreferenceListener> listeners;
        synchronized (prefs.lock) {
            if (prefs.keyListeners == null) {
                return;
            }
            listeners = new ArrayList<>(prefs.keyListeners);
        }
        for (KeyPreferenceListener listener : listeners) {
            listener.onRefresh();
        }
    }
}
