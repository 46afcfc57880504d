/*
 * Storage volumes beyond the internal one: the mounted public volumes (SD cards, USB drives) whose
 * space the app-list storage summary adds to the internal storage.
 */
package unnamed;

import android.os.storage.StorageManager;
import android.os.storage.VolumeInfo;

import java.util.ArrayList;

public final class StorageHelper {
    private StorageHelper() {
    }

    public static ArrayList<VolumeInfo> getVolumes(StorageManager storageManager) {
        final ArrayList<VolumeInfo> result = new ArrayList<>();
        if (storageManager == null) {
            return result;
        }
        try {
            for (VolumeInfo volume : storageManager.getVolumes()) {
                if (volume != null && volume.getType() == VolumeInfo.TYPE_PUBLIC && volume.isMountedReadable()) {
                    result.add(volume);
                }
            }
        } catch (Throwable e) {
            // the volume list is hidden API; without it only the internal storage is counted
        }
        return result;
    }
}
