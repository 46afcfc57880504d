/*
 * The Firebase app a TaggedHolder3 kind 11 (the persisted-installation record of Firebase
 * Installations) works for: its application context, its persistence key (names the record
 * file) and the check that the app has not been deleted.
 */
package unnamed;

import android.content.Context;
import com.google.firebase.FirebaseApp;

public final class AppHandle {
    public final FirebaseApp app;
    public final Context context;

    public AppHandle(FirebaseApp app) {
        this.app = app;
        this.context = app.getApplicationContext();
    }

    /** FirebaseApp's own check (getName runs it): throws IllegalStateException once the app is deleted. */
    public void checkNotDeleted() {
        app.getName();
    }

    public String persistenceKey() {
        return app.getPersistenceKey();
    }
}
