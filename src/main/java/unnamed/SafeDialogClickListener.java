/*
 * Dialog click listener that runs run() and always dismisses the dialog afterward, even when run()
 * throws.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.os.Build;

public abstract class SafeDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        try {
            this.run();
        } catch (ActivityNotFoundException e) {
            // An ActivityNotFoundException is swallowed. The fingerprint check's result is
            // discarded.
            Build.FINGERPRINT.contains("generic");
        } finally {
            dialogInterface.dismiss();
        }
    }

    public void run() {
        // throw null raises NullPointerException, which is not caught above, so subclasses must
        // override run.
        throw null;
    }
}
