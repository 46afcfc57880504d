/*
 * Holds the process's one MmkvManager. On first use it starts MMKV with the app's "mmkv" directory
 * (MmkvManager.getRootDir) as root and records in soLoaded whether the native library loaded; when
 * it did not, MmkvManager.openStore creates no stores and the stores read as empty.
 */
package unnamed;

import android.content.Context;

import com.tencent.mmkv.MMKV;

public final class MmkvManagerHolder {
    public static final MmkvManager instance = create();

    private MmkvManagerHolder() {
    }

    private static MmkvManager create() {
        MmkvManager manager = new MmkvManager();
        try {
            Context context = BaseApplication.getInstance();
            MMKV.initialize(context, MmkvManager.getRootDir(context));
            manager.soLoaded = true;
        } catch (Throwable e) {
            // UnsatisfiedLinkError (no native library for this ABI) and the like.
            manager.soLoaded = false;
        }
        return manager;
    }
}
