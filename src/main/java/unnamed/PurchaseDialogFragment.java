/*
 * Shows a non-cancelable purchase prompt whose yes and no labels swap buttons at random, and
 * dismisses it once LicenseState reports PRO.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import com.lorsaza.gphone.uninstaller.R;

public final class PurchaseDialogFragment extends BaseDialogFragment {
    /**
     * Static, so it is shared by every instance and stays true from the first time a dialog is
     * built.
     */
    public static boolean purchaseShown;

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        purchaseShown = true;
        boolean nextBoolean = AppBase.random.nextBoolean();
        // When nextBoolean is true the positive button reads "no"; each listener gets the same
        // coin flip plus 1 for positive or 0 for negative, so it can work out which answer was
        // tapped.
        return DialogBuilders.createDialogBuilder(getContext()).setTitle(R.string.dlg_purchase_title).setMessage(R.string.dlg_purchase_msg).setCancelable(false).setPositiveButton(nextBoolean ? R.string.bl_no : R.string.bl_yes, new PurchaseClickListener(this, nextBoolean, 1)).setNegativeButton(!nextBoolean ? R.string.bl_no : R.string.bl_yes, new PurchaseClickListener(this, nextBoolean, 0)).create();
    }

    /** Redraws the prompt after the licence state changed: a user who got PRO no longer sees it. */
    public final void refresh() {
        // Dismissing is skipped once state is saved, because the fragment transaction a dismiss
        // commits would throw IllegalStateException at that point.
        if (LicenseState.INSTANCE.isPro() && isAdded() && !isStateSaved()) {
            dismiss();
        }
    }
}
