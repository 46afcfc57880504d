/*
 * Supplies a value read from the Intent that started a SetupPinWnd, chosen by a mode fixed at
 * construction: mode 0 yields the component name extra, and any other mode yields the int extra.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;

import androidx.core.content.IntentCompat;

import com.lorsaza.gphone.uninstaller.lock.SetupPinWnd;

public final class IntentValueSupplier implements FactoryProvider {
    public final int mode;
    public final SetupPinWnd setupWindow;

    public IntentValueSupplier(SetupPinWnd setupWindow, int mode) {
        this.mode = mode;
        this.setupWindow = setupWindow;
    }

    @Override
    public final Object invoke() {
        final Activity activity = setupWindow;
        switch (mode) {
            case 0:
                // Component name passed to the setup window
                return (ComponentName) IntentCompat.欞(activity.getIntent(), SetupPinWnd.KEY_SUFFIX_C,
                        ComponentName.class);
            default:
                // Every mode other than 0 lands here, and -1 is returned when the int extra is
                // absent.
                return activity.getIntent().getIntExtra(SetupPinWnd.KEY_SUFFIX_M, -1);
        }
    }
}
