/*
 * The intent that opens the PIN setup window (SetupPinWnd.createIntent) under the name the
 * settings' PIN launcher (DispatchingLambda kind 0) uses.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.lorsaza.gphone.uninstaller.lock.SetupPinWnd;

public final class SetupPinIntents {
    private SetupPinIntents() {
    }

    public static Intent create(Context context, int mode) {
        return SetupPinWnd.createIntent(context, mode);
    }
}
