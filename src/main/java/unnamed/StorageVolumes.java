/*
 * Finds storage volumes through StorageManager, partly by reflection on its hidden getVolumes
 * method. getUuidForPath uses the public API on Android O and later and returns null on older
 * versions or on failure. getRemovableVolumes filters the list from getVolumes down to private
 * volumes that sit on an adoptable or SD disk. Failures are logged and become null or an empty
 * list rather than being thrown.
 */
package unnamed;

import android.os.Build;
import android.os.storage.DiskInfo;
import android.os.storage.StorageManager;
import android.os.storage.VolumeInfo;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public abstract class StorageVolumes {
    /**
     * Cached reflective handle for getVolumes; while it is still null, every call tries the lookup
     * again.
     */
    public static Method volumesMethod;
    public static Method volumeIdMethod;
    public static Method diskInfoMethod;

    static { UUID.fromString("0f95a519-dae7-5abf-9519-fbd6209e05fd"); }
    static { UUID.fromString("5d258386-e60d-59e3-826d-0089cdd42cc0"); }

    public static UUID getUuidForPath(StorageManager manager, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                return manager.getUuidForPath(file);
            } catch (IllegalArgumentException e) {
                LogSettings settings = LogSettings.DEFAULT;
                LogWriter.warn(DebugLog.tag(), "failed to get UUID for " + file);
            } catch (Exception e) {
                LogSettings settings = LogSettings.DEFAULT;
                LogWriter.error(DebugLog.tag(), "failed to get UUID for " + file, e, false);
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static ArrayList getRemovableVolumes(StorageManager manager) {
        final ArrayList result = new ArrayList();
        // getVolumes returns an empty list rather than null, so when reflection fails this loop
        // simply runs zero times.
        for (VolumeInfo volumeInfo : (List<VolumeInfo>) getVolumes(manager)) {
            switch (volumeInfo.getType()) {
                // Only TYPE_PRIVATE volumes are considered; a volume of any other type adds
                // nothing.
                case VolumeInfo.TYPE_PRIVATE:
                    boolean mounted = true;
                    try {
                        mounted = volumeInfo.isMountedReadable();
                    } catch (Throwable t) {
                        // keep treating the volume as readable when the check fails
                    }
                    if (mounted) {
                        DiskInfo disk = volumeInfo.getDisk();
                        // A private volume with no disk is skipped; it counts as removable only
                        // when its disk is adoptable or SD.
                        if (disk != null) {
                            if (disk.isAdoptable()) {
                                result.add(volumeInfo);
                            } else if (disk.isSd()) {
                                result.add(volumeInfo);
                            }
                        }
                    }
                    break;
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public static List getVolumes(StorageManager manager) {
        if (volumesMethod == null) {
            try {
                volumesMethod = StorageManager.class.getDeclaredMethod("getVolumes");
            } catch (NoSuchMethodException e) {
                LogSettings settings = LogSettings.DEFAULT;
                LogWriter.warn(DebugLog.tag(), "StorageManager.getVolumes() not found");
            }
        }
        if (volumesMethod != null) {
            try {
                Object result = volumesMethod.invoke(manager);
                if (result instanceof List) {
                    return (List) result;
                }
                // A non-List result, null included, is turned into an exception so that the shared
                // catch logs it and the method falls through to the empty list.
                throw new NullPointerException("StorageManager.getVolumes() returns null!");
            } catch (Exception e) {
                LogSettings settings = LogSettings.DEFAULT;
                DebugLog.logError("failed to call StorageManager.getVolumes()", e);
            }
        }
        return new ArrayList();
    }

}
