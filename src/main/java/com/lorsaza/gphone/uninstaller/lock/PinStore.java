/*
 * Keeps the lock PIN as a salted hash in a preference store. savePin writes or removes the salt
 * "s" and the hash "p" together, then notifies observers of a change URI. hasPin needs both keys
 * to be present, and isHighUsageLocked builds on it with a setting and the license state. Store
 * lookups are synchronized on PreferenceProvider.class.
 */
package com.lorsaza.gphone.uninstaller.lock;

import android.content.Context;

import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import unnamed.AsyncTasks;
import unnamed.EditorCommitTask;
import unnamed.Hashing;
import unnamed.LicenseState;
import unnamed.PreferenceProvider;
import unnamed.StringBuilders;
import unnamed.WriteBatch;

public final class PinStore {

    /**
     * Returns true only when a PIN exists and "lock_high_usage_opts" is on (off by default). Even
     * then it is false if the license is limited and not unlocked.
     */
    public static boolean isHighUsageLocked(Context context) {
        if (hasPin(context)) {
            if (PrefWnd.Settings.getInstance().getBoolean("lock_high_usage_opts", false)) {
                LicenseState state = LicenseState.INSTANCE;
                return !state.isLimited(context) || state.unlocked.get();
            }
        }
        return false;
    }

    public static void savePin(Context context, String pin) {
        PreferenceProvider.Store store;
        synchronized (PreferenceProvider.class) {
            store = PreferenceProvider.getStore(context);
        }
        if (store != null) {
            PreferenceProvider.Store.Editor editor = new PreferenceProvider.Store.Editor(store);
            if (pin != null && pin.length() != 0) {
                // The PIN is kept only as a salted hash
                String salt = store.getString("s");
                if (salt == null) {
                    salt = String.valueOf(System.currentTimeMillis());
                }
                // The hash input is the salt, then the PIN, then the simple class name "Context".
                String hash = Hashing.hash(StringBuilders.concat(salt, pin).append(Context.class.getSimpleName()).toString());
                editor.putString("s", salt);
                editor.putString("p", hash);
            } else {
                // A null or empty PIN removes both keys, so hasPin returns false afterwards.
                editor.remove("s");
                editor.remove("p");
            }
            WriteBatch.Handle batch = editor.batch;
            // Commits the batch directly when one exists; otherwise the commit runs through
            // AsyncTasks.
            if (batch != null) {
                batch.commit();
            } else {
                AsyncTasks.execute(new EditorCommitTask(editor));
            }
            // Notifies content observers on a URI built from this store's name.
            store.context.getContentResolver().notifyChange(PreferenceProvider.buildUri("j", store.name, "key", "cec"), null);
        }
    }

    public static boolean hasPin(Context context) {
        PreferenceProvider.Store store;
        synchronized (PreferenceProvider.class) {
            store = PreferenceProvider.getStore(context);
        }
        if (store == null) {
            return false;
        }
        if (store.getString("s") == null) {
            return false;
        }
        return store.getString("p") != null;
    }
}
