/*
 * Holds an empty HashMap of entries next to a Firebase component Provider (Firebase ABT's
 * AbtComponent shape); the Context argument is never stored.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.inject.Provider;

import java.util.HashMap;

public final class ConfigStore
 {
    public final HashMap entries;
    public final Provider store;

    public ConfigStore(final Context context, final Provider store) {
        this.entries = new HashMap();
        this.store = store;
    }

}
