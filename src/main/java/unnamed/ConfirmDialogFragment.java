/*
 * Hosts a three-button confirmation dialog that is shown and dismissed under DIALOG_TAG. Each
 * button callback acts only when the tag matches and the fragment still has an activity. confirmed
 * is true while the dialog is shown. It is cleared on dismissal and kept across recreation through
 * the saved-state Bundle.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.lorsaza.gphone.uninstaller.wnd.LicWnd;

public final class ConfirmDialogFragment extends DialogHostFragment implements DialogResultReceiver {
    public static final String DIALOG_TAG;
    public static final String RADIO_STATE_KEY;
    public boolean finishOnConfirm;
    public boolean confirmed;

    static {
        // Both keys are built from the class name, so they are unique to this class, e.g. "<class
        // name>.dlg".
        Class cls = ConfirmDialogFragment.class;
        String canonicalName = cls.getName();
        DIALOG_TAG = canonicalName + ".dlg";
        RADIO_STATE_KEY = canonicalName + ".rads";
    }

    @Override
    public final void onDialogNegative(String tag) {
        Activity a = getActivity();
        // Callbacks for other dialogs, or those arriving with no activity, are ignored.
        if (a != null && tag.equals(DIALOG_TAG)) {
            ReviewPrompter.handle(a);
            if (this.finishOnConfirm) {
                a.finish();
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // confirmed is saved under RADIO_STATE_KEY, which onCreate reads back.
        super.onSaveInstanceState(outState);
        outState.putBoolean(RADIO_STATE_KEY, this.confirmed);
    }

    @Override
    public final boolean dismissDialog() {
        // The flag is cleared only if a dialog with this tag was really dismissed.
        if (!DialogFragmentBase.dismissByTag(this, DIALOG_TAG)) {
            return false;
        }
        this.confirmed = false;
        return true;
    }

    @Override
    public final ShapeContent createContent() {
        return new SimpleShapeContent();
    }

    @Override
    public final void onDialogNeutral(String tag) {
        androidx.fragment.app.FragmentActivity a = getActivity();
        if (a != null && tag.equals(DIALOG_TAG)) {
            ReviewPrompter.handle(a);
            watchRewardedAd();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The flag is reset first, so a fresh start with no saved state begins unconfirmed.
        super.onCreate(savedInstanceState);
        this.confirmed = false;
        if (savedInstanceState != null) {
            this.confirmed = savedInstanceState.getBoolean(RADIO_STATE_KEY, false);
        }
    }

    @Override
    public final void onDialogPositive(String tag) {
        Activity a = getActivity();
        if (a != null && tag.equals(DIALOG_TAG)) {
            ReviewPrompter.handle(a);
            // finish() comes before the launch, but the activity reference is still used to start
            // LicWnd.
            if (this.finishOnConfirm) {
                a.finish();
            }
            Activity activity = a;
            LicWnd.launch(activity);
        }
    }

    @Override
    public final boolean showDialog() {
        androidx.fragment.app.FragmentActivity activity = requireActivity();
        ReviewPrompter.handle(activity);
        String ok = getString(2131886654);
        String where = getString(2131886661);
        String top = getString(2131886634);
        String bottom = getString(2131886668);
        String cancel = getString(android.R.string.cancel);
        // If the dialog cannot be shown, confirmed is left unchanged and false is returned.
        if (!AlertDialogFragment2.show(this, DIALOG_TAG, ok, where, top, bottom, cancel, 0)) {
            return false;
        }
        this.confirmed = true;
        return true;
    }
}
