/*
 * Builds an intent that opens the system document-tree picker, pointed where possible at a storage
 * root. A URI passed in by the caller is used as the initial location. With none, the primary
 * volume's root URI is built from StorageManager, or else from the volume list, with "primary" as
 * the fallback root ID.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.os.storage.VolumeInfo;
import android.provider.DocumentsContract;

import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.util.Iterator;

public abstract class StorageIntents {
    public static Intent createStorageTreeIntent(android.content.Context wnd, Uri uri0) {
        Intent intent0;
        if(uri0 == null) {
            StorageManager stm = (StorageManager)wnd.getSystemService("storage");
            if(stm != null) {
                StorageVolume sv = stm.getPrimaryStorageVolume();
                // From API 29 the primary volume builds the whole intent, so none of the extras
                // below are added.
                if(Build.VERSION_CODES.Q <= Build.VERSION.SDK_INT) {
                    return sv.createOpenDocumentTreeIntent();
                }
                // An emulated primary volume uses the root ID "primary"; otherwise the volume's
                // UUID is used.
                String uuid = !sv.isEmulated() ? sv.getUuid() : "primary";
                uri0 = DocumentsContract.buildRootUri("com.android.externalstorage.documents", uuid);
                intent0 = new Intent("android.intent.action.OPEN_DOCUMENT_TREE").putExtra("android.provider.extra.SHOW_ADVANCED", true);
                // The initial URI extra is added only from API 26, the first level that reads it;
                // older versions open the picker at its default location.
                if(uri0 != null && Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
                    intent0.putExtra("android.provider.extra.INITIAL_URI", uri0);
                }

                return intent0;
            }

            String defaultName = StorageConstants.NAME;
            boolean emulated = false;
            try {
                // Any throw leaves emulated false, so the volume search below runs.
                emulated = Environment.isExternalStorageEmulated();
            }
            catch(Throwable unused_ex) {
            }

            // Look up the primary internal volume's file system UUID
            String uuid = "primary";
            if(!emulated) {
                StorageManager stm1 = (StorageManager)wnd.getSystemService("storage");
                if (stm1 != null) {
                    Iterator iter = StorageVolumes.getVolumes(stm1).iterator();
                    while (iter.hasNext()) {
                        VolumeInfo vi = (VolumeInfo) iter.next();
                        // Only a primary volume of type 0 is taken, and only the first match; a
                        // null filesystem UUID falls back to "primary".
                        if (!vi.isPrimary() || vi.getType() != 0) {
                            continue;
                        }
                        uuid = vi.getFsUuid();
                        if (uuid == null)
                            uuid = "primary";
                        break;
                    }
                }
            }
            uri0 = DocumentsContract.buildRootUri("com.android.externalstorage.documents", uuid);
        }

        intent0 = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
        intent0.putExtra("android.provider.extra.SHOW_ADVANCED", true);
        if(uri0 != null && Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
            intent0.putExtra("android.provider.extra.INITIAL_URI", uri0);
        }

        return intent0;
    }
}
