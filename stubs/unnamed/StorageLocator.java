/*
 * Stand-in for Lottie's NetworkCache as L.networkCache(context) gives it (its parentDir() is private): the
 * default network cache directory, <cache dir>/lottie_network_cache (CleanupTask kind 5 deletes its files).
 */
package unnamed;

import android.content.Context;

import java.io.File;

public final class StorageLocator {
    private final File root;

    private StorageLocator(File root) {
        this.root = root;
    }

    public static StorageLocator forContext(Context context) {
        return new StorageLocator(new File(context.getApplicationContext().getCacheDir(), "lottie_network_cache"));
    }

    public File getRoot() {
        return root;
    }
}
