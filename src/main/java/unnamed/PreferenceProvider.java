/*
 * The PIN store under the names PinStore uses: getStore(context) is the provider-backed
 * "over_use_pin" preferences (PrefsContentProvider.getStorage, the same file unnamed.PinGuard and
 * PinCheckFragment read: salt "s", hash "p"); Store.Editor batches puts/removes into a
 * BubblePrefsEditor that EditorCommitTask sends to the provider. buildUri = PrefsContentProvider.buildUri.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

public abstract class PreferenceProvider {

    public static final String PIN_STORE = "over_use_pin";

    public static Store getStore(Context context) {
        BubblePrefs prefs = PrefsContentProvider.getStorage(context, PIN_STORE);
        return prefs == null ? null : new Store(prefs);
    }

    public static Uri buildUri(String path, String file, String key, String mode) {
        return PrefsContentProvider.buildUri(path, file, key, mode);
    }

    public static final class Store {
        public final BubblePrefs prefs;
        public final Context context;
        public final String name;

        public Store(BubblePrefs prefs) {
            this.prefs = prefs;
            this.context = prefs.context;
            this.name = prefs.name;
        }

        public String getString(String key) {
            return prefs.getString(key);
        }

        public static final class Editor {
            public final Store store;
            public final BubblePrefsEditor pending;
            // A handle that commits at once; null here: the edits always go to the provider
            // through EditorCommitTask.
            public WriteBatch.Handle batch;

            public Editor(Store store) {
                this.store = store;
                this.pending = new BubblePrefsEditor(store.prefs);
            }

            public Editor putString(String key, String value) {
                synchronized (store.prefs) {
                    pending.values.put(key, value);
                }
                return this;
            }

            // A null value in the batch deletes the key in the provider.
            public Editor remove(String key) {
                synchronized (store.prefs) {
                    pending.values.putNull(key);
                }
                return this;
            }
        }
    }
}
