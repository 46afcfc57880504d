/*
 * Wraps one MMKV store together with its file name and directory, writes string values into it and
 * reports the first write failure. A static helper checks whether a store file exists on disk
 * under its plain name or a hashed name.
 */
package unnamed;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.Locale;

public final class CacheStore {
    public volatile boolean errorReported = false;
    public final MMKV store;
    public final String fileName;
    public final String directory;
    /** Held while a batch editor (TaggedHolder kind 2) flushes its queued writes into this store. */
    public final Object lock = new Object();

    public CacheStore(MMKV store, String fileName, String directory) {
        this.store = store;
        this.fileName = fileName;
        this.directory = directory;
    }

    /**
     * A null directory means the MMKV root directory. When the plain name is missing, a store
     * outside the root is looked up again under the lower-cased MD5 of directory/fileName. Inside
     * the root, or when that name equals fileName, the result is false.
     */
    public static boolean existsIgnoreCase(Context context, String fileName, String directory) {
        if (directory == null) {
            directory = MmkvManager.getRootDir(context);
        }

        if (new File(directory, fileName).exists()) {
            return true;
        }

        String rootDir = MmkvManager.getRootDir(context);
        String dir = directory == null ? rootDir : directory;
        String hashedName;
        String lowerCaseName;
        // Outside the root directory the file may be stored under a hashed name
        if (!dir.equals(rootDir)
                && (hashedName = DeviceUtils.md5String(dir + "/" + fileName)) != null) {
            lowerCaseName = hashedName.toLowerCase(Locale.US);
        } else {
            lowerCaseName = fileName;
        }
        if (fileName.equals(lowerCaseName)) {
            return false;
        }
        return new File(directory, lowerCaseName).exists();
    }

    public final void put(String key, String value) {
        MMKV mmkv = this.store;
        try {
            // A null value goes to 趯 rather than 劙, and any failure is passed to reportError
            // instead of being thrown.
            if (value == null) {
                mmkv.removeValueForKey(key);
            } else {
                mmkv.encode(key, value);
            }
        } catch (Throwable e) {
            reportError("Put(String)", e);
        }
    }

    public final void reportError(String tag, Throwable e) {
        // Only the first failure per instance is reported, and later ones are dropped. The message
        // combines the file name, the tag and the exception message, and e is kept as the cause.
        if (!this.errorReported) {
            this.errorReported = true;
            StringBuilder builder = new StringBuilder("file:");
            StringUtils3.appendAll(builder, this.fileName, ", tag=", tag, ", ");
            String message = builder.append(e.getMessage()).toString();
            RuntimeException t = new RuntimeException(message, e);
            BaseApplication baseApplication = BaseApplication.instance;
            DebugLog.reportError(null, t);
        }
    }
}
