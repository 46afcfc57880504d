/*
 * Shows a confirmation dialog fragment under a tag with its title, message and button labels (in
 * the DialogKeys arguments, plus any extras). Nothing is shown when the window is going away or
 * its state is saved; a dialog already shown under the tag is returned as it is.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public abstract class ConfirmDialogs {
    public static DialogFragment show(FragmentActivity activity, String tag, CharSequence title,
            CharSequence message, String positive, String negative, Bundle extras, DialogFragment dialog) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment shown = fm.findFragmentByTag(tag);
        if (shown instanceof DialogFragment) {
            return (DialogFragment) shown;
        }
        if (fm.isStateSaved()) {
            return null;
        }
        Bundle args = extras != null ? new Bundle(extras) : new Bundle();
        args.putCharSequence(DialogKeys.TITLE, title);
        args.putCharSequence(DialogKeys.MESSAGE, message);
        args.putString(DialogKeys.POSITIVE, positive);
        args.putString(DialogKeys.NEGATIVE, negative);
        dialog.setArguments(args);
        dialog.show(fm, tag);
        return dialog;
    }
}
