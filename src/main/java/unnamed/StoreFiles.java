/*
 * The file a DataStore keeps its data in: files/datastore/<fileName> of the application
 * (androidx.datastore.DataStoreFile.dataStoreFile; DispatchingLambda kind 2 is DataStoreHolder's
 * produceFile lambda).
 */
package unnamed;

import android.content.Context;

import androidx.datastore.DataStoreFile;

import java.io.File;

public final class StoreFiles {
    private StoreFiles() {
    }

    public static File fileFor(Context context, String fileName) {
        return DataStoreFile.dataStoreFile(context, fileName);
    }
}
