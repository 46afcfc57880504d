/*
 * Routes a dialog click by type. Types 0 and 1 call RestoreAppDataWnd.startRestore for the String
 * in data, with false or true as its flag. Any other type asks the owning PermissionRequest's
 * caller to request the permissions listed in data.
 */
package unnamed;

import android.content.DialogInterface;

import com.lorsaza.gphone.uninstaller.wnd.ManageBackupFilesWnd;
import com.lorsaza.gphone.uninstaller.wnd.RestoreAppDataWnd;

import java.util.List;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object data;
    public final Object owner;

    /**
     * The second argument becomes owner and the third becomes data; owner's class must fit type,
     * or the casts in onClick fail.
     */
    public DialogClickListener(int type, Object obj, Object obj2) {
        this.type = type;
        this.owner = obj;
        this.data = obj2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.type) {
            case 0:
                RestoreAppDataWnd.launch((ManageBackupFilesWnd) this.owner, (String) this.data, false);
                return;
            case 1:
                RestoreAppDataWnd.launch((ManageBackupFilesWnd) this.owner, (String) this.data, true);
                return;
            default:
                ((PermissionRequest) this.owner).caller.requestPermissions((List) this.data);
                return;
        }
    }
}
