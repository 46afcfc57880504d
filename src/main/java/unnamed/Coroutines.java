/*
 * Builds the DataStore of a DataStoreHolder: androidx DataStoreFactory.create with no corruption
 * handler, the produced migrations, the holder's scope and the file lambda.
 */
package unnamed;

import androidx.datastore.core.DataStore;
import androidx.datastore.core.DataStoreFactory;
import androidx.datastore.core.Serializer;

import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class Coroutines {
    private Coroutines() {
    }

    public static DataStore createStore(Serializer serializer, List migrations, CoroutineScope scope, Function0 produceFile) {
        return DataStoreFactory.INSTANCE.create(serializer, null, migrations, scope, produceFile);
    }
}
