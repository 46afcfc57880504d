/*
 * Broadcast receiver that passes each received context and intent directly to
 * PkgChangedRecv.handleChange.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.lorsaza.gphone.uninstaller.srvc.PkgChangedRecv;

public final class PkgChangeReceiver extends BaseReceiver {

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        PkgChangedRecv.handleChange(context, intent);
    }
}
