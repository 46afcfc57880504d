/*
 * Produces one of two files for a file-backed store: kind 0 returns the data file, and any other
 * kind builds a shared counter over a separate counter file. Both paths join the store directory's
 * absolute path with a file name and prepare the file before use. The counter path opens the file,
 * then truncates and maps it through the native counter library. It closes the descriptor whether
 * or not that succeeds.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import androidx.datastore.core.NativeSharedCounter;

import java.io.File;

public final class SharedCounterLoader implements CloseBlock {
    public final byte kind;
    public final FileStorage storage;

    public SharedCounterLoader(FileStorage fileStorage, byte b) {
        this.kind = b;
        this.storage = fileStorage;
    }

    @Override
    public Object invoke() {
        try {
            byte b = this.kind;
            FileStorage fileStorage = this.storage;
            switch (b) {
                case 0:
                    String str = fileStorage.fileName;
                    File file = new File(StringUtils3.joinPath(fileStorage.directory.getAbsolutePath(), str));
                    FileStorage.prepareFile(file);
                    return file;
                default:
                    Sentinel.INSTANCE.getClass();
                    String str2 = fileStorage.counterFileName;
                    File file2 = new File(StringUtils3.joinPath(fileStorage.directory.getAbsolutePath(), str2));
                    FileStorage.prepareFile(file2);
                    SharedCounterImpl sharedCounterImpl = null;
                    ParcelFileDescriptor parcelFileDescriptor = null;
                    try {
                        // The descriptor is needed only while the native counter is created; it is
                        // closed on the failure path below and again after success.
                        parcelFileDescriptor = ParcelFileDescriptor.open(file2, 939524096);
                        NativeSharedCounter nativeSharedCounter = SharedCounterHolder.sharedCounter;
                        // If no native counter is loaded, the message goes to
                        // ContinuationHelper.reportFailure; if that returns, null is returned.
                        if (nativeSharedCounter != null) {
                            int fd = parcelFileDescriptor.getFd();
                            // A non-zero truncate result or a negative counter handle is handed to
                            // throwIo with its own message; only a handle of zero or more becomes
                            // a SharedCounterImpl.
                            if (nativeSharedCounter.nativeTruncateFile(fd) == 0) {
                                long nativeCreateSharedCounter = nativeSharedCounter.nativeCreateSharedCounter(fd);
                                if (nativeCreateSharedCounter >= 0) {
                                    sharedCounterImpl = new SharedCounterImpl(nativeSharedCounter, nativeCreateSharedCounter);
                                } else {
                                    HmacAndroidHelper.throwIo("Failed to mmap counter file");
                                }
                            } else {
                                HmacAndroidHelper.throwIo("Failed to truncate counter file");
                            }
                        } else {
                            ContinuationHelper.reportFailure("DataStore failed to load the native library to create SharedCounter.");
                        }
                    } catch (Throwable th) {
                        if (parcelFileDescriptor != null) {
                            parcelFileDescriptor.close();
                        }
                        throw th;
                    }
                    parcelFileDescriptor.close();
                    return sharedCounterImpl;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
