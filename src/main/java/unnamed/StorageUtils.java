/*
 * Static storage helpers. They check whether a path lies under the app's external files roots and
 * decide whether the app may manage external storage. They read the total or free bytes of the
 * data partition, list the paths of secondary volumes, and pick a secondary storage path with a
 * fallback based on the manufacturer. initPathPrefixes fills five string prefixes once.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.os.storage.VolumeInfo;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class StorageUtils {
    public static String filesDirPrefix;
    public static String cacheDirPrefix;
    public static String dataDirPrefix;
    public static String obbDirPrefix;
    public static String mediaDirPrefix;

    static {
        String apexRoot = System.getenv("APEX_ROOT");
        if (apexRoot == null) {
            new File("/apex");
        } else {
            new File(apexRoot);
        }
    }

    /**
     * Compares canonical paths, so symlinks and ".." segments are resolved before the prefix test.
     * If an IOException occurs, the absolute path is used instead.
     */
    public static boolean isUnderExternalDir(Context context, String path) {
        File file = new File(path);
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (IOException ignored) {
            canonicalPath = file.getAbsolutePath();
        }
        ArrayList externalRoots = getExternalFilesRoots(context);
        for (Object entry : externalRoots) {
            File root = (File) entry;
            String rootPath;
            try {
                rootPath = root.getCanonicalPath();
            } catch (IOException ignored) {
                rootPath = root.getAbsolutePath();
            }
            if (canonicalPath.startsWith(rootPath)) {
                return true;
            }
        }
        return false;
    }

    /**
     * On API 30 and up, an app targeting 30 or higher needs all-files access, and lower targets
     * depend on the legacy-storage request. On API 29, apps targeting 29 or higher also depend on
     * that request. Every other case returns true.
     */
    public static boolean hasStoragePermission(Context context) {
        int targetSdk = context.getApplicationInfo().targetSdkVersion;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (targetSdk >= 30) {
                return Environment.isExternalStorageManager();
            }
            return context.getApplicationInfo().hasRequestedLegacyExternalStorage();
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && targetSdk >= 29) {
            return context.getApplicationInfo().hasRequestedLegacyExternalStorage();
        } else {
            return true;
        }
    }

    /**
     * Rounds a total size up to the advertised storage size (1, 2, 4 .. 512 units of 1000^n
     * bytes), as the platform does for the primary storage size from API 26 on.
     */
    private static long roundStorageSize(long size) {
        long val = 1;
        long pow = 1;
        // val doubles up to 512, then starts again at 1 with the next power of 1000. For 60e9
        // bytes, val runs up to 512 at pow 1, then at 1000, then at 1e6 (512e6 < 60e9). At pow 1e9
        // it stops at 64, giving 64e9. A size of 1 or less gives 1.
        while (val * pow < size) {
            val <<= 1;
            if (val > 512) {
                val = 1;
                pow *= 1000;
            }
        }
        return val * pow;
    }

    public static void initPathPrefixes() {
        // Only this method sets obbDirPrefix, so a non-null value means the prefixes already exist
        // and the call returns at once.
        if (obbDirPrefix != null) {
            return;
        }
        String activityName = Activity.class.getName();
        obbDirPrefix = Hashing.derive("", activityName);
        filesDirPrefix = Hashing.derive("", activityName);
        cacheDirPrefix = Hashing.derive("", activityName);
        dataDirPrefix = Hashing.derive("", activityName);
        Hashing.derive("", activityName);
        Hashing.derive("", activityName);
        Hashing.derive("", activityName);
        mediaDirPrefix = Hashing.derive("", activityName);
    }

    /**
     * hasMedia chooses the total size, rounded up on API 26 and later, over the free space. Any
     * failure, such as StatFs throwing, returns 0.
     */
    public static long getAvailableBytes(boolean hasMedia) {
        long availableBlocks;
        long blockSize;
        try {
            StatFs statsFs = new StatFs(Environment.getDataDirectory().getPath());
            if (hasMedia) {
                long j = MathUtils.totalBytes(statsFs);
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? roundStorageSize(j) : j;
            }
            availableBlocks = statsFs.getAvailableBlocksLong();
            blockSize = statsFs.getBlockSizeLong();
        } catch (Throwable t) {
            return 0L;
        }
        // Free space is available blocks times block size; for example, 1,000,000 blocks of 4096
        // bytes give 4,096,000,000 bytes.
        return availableBlocks * blockSize;
    }

    /**
     * Collects the paths of non-primary volumes of type 0 that have a path. It returns null, never
     * an empty array, when there is no context or no such volume.
     */
    public static String[] getExternalVolumePaths() {
        Context context = PlaceUtils.getInstance();
        ArrayList list = null;
        if (context != null) {
            for (VolumeInfo volume : ((StorageManager) context.getSystemService(Context.STORAGE_SERVICE)).getVolumes()) {
                if (!volume.isPrimary() && volume.getType() == 0) {
                    File volumePath = volume.getPath();
                    if (volumePath != null) {
                        if (list == null) {
                            list = new ArrayList();
                        }
                        list.add(volumePath.getPath());
                    }
                }
            }
        }
        if (list != null) {
            int size = list.size();
            if (size != 0) {
                return (String[]) list.toArray(new String[0]);
            }
        }
        return null;
    }

    /**
     * Cuts each external files dir just after the package name, so
     * /storage/emulated/0/Android/data/pkg/files becomes /storage/emulated/0/Android/data/pkg.
     * Null dirs are skipped, and so are paths where the name is missing or sits at index 0.
     */
    public static ArrayList getExternalFilesRoots(Context context) {
        ArrayList list = new ArrayList();
        File[] externalDirs = context.getExternalFilesDirs(null);
        if (externalDirs != null) {
            String name = context.getPackageName();
            int length = externalDirs.length;
            int i = 0;
            while (i < length) {
                File externalDir = externalDirs[i];
                if (externalDir != null) {
                    String path = externalDir.getAbsolutePath();
                    int appNameIndex = path.indexOf(name);
                    if (appNameIndex > 0) {
                        String rootDir = path.substring(0, appNameIndex + name.length());
                        File file = new File(rootDir);
                        list.add(file);
                    }
                }
                ++i;
            }
        }
        return list;
    }

    /**
     * The first non-empty volume path wins. Only when there is none, and the device runs below API
     * 30, is a fixed path chosen by manufacturer.
     */
    public static String getSecondaryStoragePath(boolean requireExternalVolumePaths) {
        String path = null;
        String[] paths = getExternalVolumePaths();
        if (paths != null) {
            int i = 0;
            int pathCount = paths.length;
            while (i < pathCount) {
                String candidate = paths[i];
                if (!TextUtils.isEmpty(candidate)) {
                    path = candidate;
                    break;
                }
                ++i;
            }
        }
        if (path == null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                String manufacturer = Build.MANUFACTURER;
                String device = Build.DEVICE;
                if (device != null) {
                    device = device.toLowerCase();
                }
                // /storage/sdcard1 is the default unless one of the manufacturer branches below
                // replaces it or clears it.
                path = "/storage/sdcard1";
                if ("samsung".equalsIgnoreCase(manufacturer)) {
                    if (device == null || !device.startsWith("")) {
                        path = "";
                    }
                } else if ("asus".equalsIgnoreCase(manufacturer)) {
                    if (device != null && device.startsWith("")) {
                        path = "/Removable/MicroSD";
                    } else {
                        path = null;
                    }
                } else if (!"".equalsIgnoreCase(manufacturer)) {
                    if ("".equalsIgnoreCase(manufacturer)) {
                        path = "/sdcard2";
                    } else if (!"".equalsIgnoreCase(manufacturer)) {
                        path = null;
                    }
                }
            }
        }
        // When requireExternalVolumePaths is set, a chosen path that does not exist on disk gives
        // null.
        if (path != null && requireExternalVolumePaths && !new File(path).exists()) {
            return null;
        }
        return path;
    }
}
