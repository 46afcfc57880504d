/*
 * The migrations of a Preferences DataStore (PrefsWidget): none, as preferencesDataStore's
 * default produceMigrations gives.
 */
package unnamed;

import android.content.Context;

import androidx.datastore.core.DataMigration;
import androidx.datastore.preferences.core.Preferences;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class MigrationsProvider implements Function1<Context, List<DataMigration<Preferences>>> {
    public final int kind;

    public MigrationsProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public List<DataMigration<Preferences>> invoke(Context context) {
        return Collections.emptyList();
    }
}
